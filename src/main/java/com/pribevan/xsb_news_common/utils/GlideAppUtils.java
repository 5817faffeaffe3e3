package com.pribevan.xsb_news_common.utils;

import android.widget.ImageView;

import com.zjrb.core.common.glide.GlideApp;

/**
 * Image loading of the news lists.
 */
public class GlideAppUtils {

    /** Shows the picture at url cut to a circle; placeholder while loading and when it fails. */
    public static void disCirclePlay(String url, ImageView imageView, int placeholder) {
        GlideApp.with(imageView).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }
}
