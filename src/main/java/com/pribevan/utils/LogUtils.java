/*
 * Debug-logs a message under one fixed tag; null logs as "null".
 */
package com.pribevan.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String msg) {
        Log.d("XSB", String.valueOf(msg));
    }
}
