package com.fenmevik.component.commonsdk.utils.save;

import android.content.Context;

import com.jess.arms.integration.AppManager;

/**
 * The user's saved settings.
 */
public class UserConfigUtil {

    private static final String PREFS = "user_config";

    /** The text size of article pages: 1 small, 2 normal (until chosen), 3 large. */
    public static int getUserTextSize() {
        return AppManager.getAppManager().getApplication()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("text_size", 2);
    }

    /** The privacy policy version the user agreed to; 0 before any. */
    public static int getPrivacyVersion() {
        return AppManager.getAppManager().getApplication()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("privacy_version", 0);
    }

    public static void setPrivacyVersion(int version) {
        AppManager.getAppManager().getApplication()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("privacy_version", version).apply();
    }
}
