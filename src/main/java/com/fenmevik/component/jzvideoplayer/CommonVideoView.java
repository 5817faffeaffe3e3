/*
 * Subclasses the JiaoZi standard player and adds only its two constructors, one for code and one
 * for layout inflation, so that layouts can name this class.
 */
package com.fenmevik.component.jzvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player: JiaoZi's standard player.
 */
public class CommonVideoView extends JZVideoPlayerStandard {

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
