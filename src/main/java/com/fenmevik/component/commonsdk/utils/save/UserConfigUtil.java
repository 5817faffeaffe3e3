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

    /** The text size of article pages: 1 small, 2 normal (until chosen), 3 large. */
    public static int getUserTextSize() {
        return prefs().getInt("text_size", 2);
    }

    /** The privacy policy version the user agreed to; 0 before any. */
    public static int getPrivacyVersion() {
        return prefs().getInt("privacy_version", 0);
    }

    public static void setPrivacyVersion(int version) {
        prefs().edit().putInt("privacy_version", version).apply();
    }
}
