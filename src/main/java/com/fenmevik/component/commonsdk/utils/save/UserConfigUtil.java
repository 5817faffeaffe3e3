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
}
