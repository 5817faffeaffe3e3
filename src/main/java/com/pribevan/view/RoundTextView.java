/*
 * A text view whose setRoundBg gives it a solid, pill-shaped background of one colour.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView; setRoundBg gives it a round-ended background of one colour.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // A radius far larger than any view height is clamped to half the shorter side when drawn,
        // which gives fully round ends.
        bg.setCornerRadius(1000f);
        setBackground(bg);
    }
}
