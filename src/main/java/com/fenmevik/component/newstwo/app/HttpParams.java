package com.fenmevik.component.newstwo.app;

import android.content.Context;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class HttpParams {

    /**
     * The full address of a server path, against the app's base URL.
     */
    public static String getVerifyPath(Context context, String path) {
        return XSBCoreApplication.getInstance().getBaseUrl() + path;
    }
}
