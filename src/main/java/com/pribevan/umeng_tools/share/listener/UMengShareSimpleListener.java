package com.pribevan.umeng_tools.share.listener;

import com.pribevan.umeng_tools.common.PlatformType;

/**
 * Hears a share: started, done, failed. Override what is needed.
 */
public class UMengShareSimpleListener {
    public void onStart(PlatformType platformType) {
    }

    public void onResult(PlatformType platformType) {
    }

    public void onError(PlatformType platformType, String errorMsg) {
    }
}
