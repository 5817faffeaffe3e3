package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round-backed label of a page (the forum link post's audit badge).
 */
public class RoundEditTextView extends RoundTextView {

    public RoundEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
