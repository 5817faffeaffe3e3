package com.pribevan.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * View animations.
 */
public class AnimUtils {

    /** Fades the view in, where it stands at (x, y) in the window. */
    public static void fadeIn(View view, int x, int y) {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(300);
        view.startAnimation(fade);
    }
}
