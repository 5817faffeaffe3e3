package com.pribevan.utils;

import android.view.View;

import java.util.List;

public class Utils {

    /** Sets a view's visibility; a null view is left alone. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Whether a list is null or empty. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
