package com.pribevan.mvp.utils;

import android.widget.EditText;

/**
 * Click tracking (analytics): a plain stand-in that records nothing.
 */
public class ClickTracker {

    /** Tracks long input in a comment box. */
    public static void setComment_long_word(EditText editText) {
    }
}
