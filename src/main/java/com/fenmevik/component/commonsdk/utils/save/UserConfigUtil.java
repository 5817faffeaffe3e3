package com.fenmevik.component.commonsdk.utils.save;

import android.content.SharedPreferences;

import com.fenmevik.component.commonsdk.utils.Utils;

/**
 * The user's settings and session, kept in SharedPreferences across runs.
 */
public class UserConfigUtil {

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("user_config", 0);
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void setSessionId(String sessionId) {
        prefs().edit().putString("session_id", sessionId).apply();
    }

    public static String getSessionId() {
        return prefs().getString("session_id", "");
    }

    /** The privacy policy version the user agreed to. */
    public static void setPrivacyVersion(String version) {
        prefs().edit().putString("privacy_version", version).apply();
    }

    /** The text size of article pages, in percent (100 unless the user chose another). */
    public static int getUserTextSize() {
        return prefs().getInt("text_size", 100);
    }
}
