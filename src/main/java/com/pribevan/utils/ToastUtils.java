package com.pribevan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty text shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The toast of a done action. */
    public static void showSuccess(Context context, String text) {
        show(context, text);
    }
}
