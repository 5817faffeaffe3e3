package com.fenmevik.component.commonsdk.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /** The installed version name and code, e.g. "1.0_1"; the agreement pages are per release. */
    public static String getAppVersionAndCode() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            return info.versionName + "_" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
