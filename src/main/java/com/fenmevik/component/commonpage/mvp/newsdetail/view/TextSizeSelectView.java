package com.fenmevik.component.commonpage.mvp.newsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The detail page's text-size strip (bound by the screen, which sets nothing on it).
 */
public class TextSizeSelectView extends LinearLayout {

    public TextSizeSelectView(Context context) {
        super(context);
    }

    public TextSizeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
