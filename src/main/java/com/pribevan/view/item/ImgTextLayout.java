/*
 * Lays out an icon read from android:src beside a text view, centred vertically, and keeps a
 * chosen flag in the views' selected state. setChoose marks both the icon and the text, so
 * state-list drawables and text colours switch together. isChoose reads only the icon's state.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon and a text side by side (android:src, android:text); chosen shows the icon's selected
 * state (a liked comment).
 */
public class ImgTextLayout extends LinearLayout {

    private final ImageView image;
    private final TextView textView;

    public ImgTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        image = new ImageView(context);
        textView = new TextView(context);
        // 8 is in raw pixels, not dp, so the gap is 8px at any density.
        textView.setPadding(8, 0, 0, 0);
        // Only the src attribute is read from the XML attributes; index 0 of the array is that
        // attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        image.setImageDrawable(a.getDrawable(0));
        a.recycle();
        addView(image);
        addView(textView);
    }

    public void setChoose(boolean choose) {
        image.setSelected(choose);
        textView.setSelected(choose);
    }

    public boolean isChoose() {
        return image.isSelected();
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
