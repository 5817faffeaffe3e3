/*
 * Returns the display metrics (size and density) from the given context's resources.
 */
package com.fenmevik.component.commonsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
