package com.zjrb.core.common.glide;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's Glide entry.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /** The Glide requests of a view (they end with its window). */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
