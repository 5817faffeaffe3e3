/*
 * Holds the Application passed to init and shows short toasts with it. Each toast is posted to the
 * main looper, so it can be called from any thread.
 */
package com.fenmevik.component.commonsdk.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any thread; an empty text shows nothing.
 */
public class ToastUtils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void showShort(CharSequence text) {
        // Before init, or with null or empty text, the call returns without showing anything.
        if (app == null || TextUtils.isEmpty(text)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
