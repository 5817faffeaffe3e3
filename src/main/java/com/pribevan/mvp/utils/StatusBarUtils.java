package com.pribevan.mvp.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {

    /** Gives a status-bar spacer view (may be null) the height of the status bar. */
    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (id > 0 && lp != null) {
            lp.height = view.getResources().getDimensionPixelSize(id);
            view.setLayoutParams(lp);
        }
    }
}
