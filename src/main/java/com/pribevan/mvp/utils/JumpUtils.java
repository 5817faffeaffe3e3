/*
 * Turns a route string into an ARouter Postcard in postcard(), and every activityJump overload
 * goes through it. An http or https link opens the web page route with the whole link as "url".
 * Any other string uses its path as the route and each query parameter as a string extra. The
 * int-route overloads first resolve a string resource. getString and getInt read a parameter back
 * from an Intent, checking the extras before the data URI's query.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens pages by route: a string resource route, a route path with query parameters (they become
 * extras) or a web link (the web page screen); reads a page's parameters from extras or its URI.
 */
public class JumpUtils {

    private static final String WEB = "/common_page/common_page_webview_activity";

    public static String getString(String key, Intent intent) {
        if (intent == null) {
            return null;
        }
        // Extras take precedence over the URI: a key present in both returns the extra's
        // toString(), so an int extra of 5 gives "5".
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        if (value != null) {
            return value.toString();
        }
        // getQueryParameter throws on opaque URIs such as mailto:x, which have no query, so such
        // URIs yield null instead.
        return intent.getData() == null || intent.getData().isOpaque() ? null : intent.getData().getQueryParameter(key);
    }

    /** The int parameter, -1 when absent. */
    public static int getInt(String key, Intent intent) {
        String value = getString(key, intent);
        try {
            // For example, "12" gives 12, while "abc" or a missing key gives -1. A stored -1
            // cannot be told apart from absence.
            return value == null ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void activityJump(Context context, String url) {
        activityJump(context, url, null);
    }

    public static void activityJump(Context context, String url, Bundle bundle) {
        Postcard postcard = postcard(url, bundle);
        if (postcard != null) {
            postcard.navigation(context);
        }
    }

    public static void activityJump(Fragment fragment, String url) {
        if (fragment != null) {
            activityJump(fragment.getContext(), url);
        }
    }

    public static void activityJump(Context context, int route, Bundle bundle) {
        activityJump(context, context.getString(route), bundle);
    }

    public static void activityJump(Fragment fragment, int route, Bundle bundle) {
        if (fragment != null) {
            activityJump(fragment.getContext(), route, bundle);
        }
    }

    /** Opens the route for a result, which the Activity receives. */
    public static void activityJump(Activity activity, int route, int requestCode) {
        Postcard postcard = postcard(activity.getString(route), null);
        if (postcard != null) {
            postcard.navigation(activity, requestCode);
        }
    }

    public static void activityJump(Fragment fragment, int route, int requestCode) {
        // requireActivity throws if the fragment is not attached, whereas the other Fragment
        // overloads just return when the fragment is null.
        activityJump(fragment.requireActivity(), route, requestCode);
    }

    private static Postcard postcard(String url, Bundle bundle) {
        // A null or empty url yields null, so the calling jump does nothing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Postcard postcard;
        if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
            postcard = ARouter.getInstance().build(WEB).withString("url", url);
        } else {
            // For example, "/news/detail?id=7&type=2" builds the route "/news/detail" with the
            // string extras id="7" and type="2".
            postcard = ARouter.getInstance().build(uri.getPath());
            for (String key : uri.getQueryParameterNames()) {
                postcard.withString(key, uri.getQueryParameter(key));
            }
        }
        return postcard.with(bundle);
    }
}
