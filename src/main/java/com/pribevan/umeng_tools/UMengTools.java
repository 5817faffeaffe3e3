package com.pribevan.umeng_tools;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.umeng_tools.common.PlatformType;

/**
 * The share SDK's hooks for a page.
 */
public class UMengTools {

    /** Whether the platform can be shared to (DingTalk has no platform in the share SDK here). */
    public static boolean isSupported(Activity activity, PlatformType platformType, Object extra) {
        return platformType != null && platformType != PlatformType.DINGTALK;
    }

    /** Results of the share SDK's own screens; the SDK here opens none. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
