package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

/**
 * A title with a tag before it (a coloured corner label, or plain "【tag】" once spans are off) or an
 * icon before it, aligned with the text.
 */
public class AlignCornerTextView extends AppCompatTextView {
    private boolean spannable = true;

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tag is written as plain text. */
    public void disableSpannable() {
        spannable = false;
    }

    /** The text with the tag (none when empty) before it. */
    public void setText(CharSequence text, String tag) {
        if (TextUtils.isEmpty(tag)) {
            setText(text);
        } else if (!spannable) {
            setText("【" + tag + "】" + text);
        } else {
            SpannableString title = new SpannableString(" " + tag + " " + text);
            title.setSpan(new BackgroundColorSpan(Color.RED), 0, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(title);
        }
    }

    /** The text with the icon (none when 0) before it, as high as the text. */
    public void setText(CharSequence text, int iconRes) {
        Drawable icon = iconRes == 0 ? null : ResourcesCompat.getDrawable(getResources(), iconRes, null);
        if (icon == null) {
            setText(text);
            return;
        }
        int size = (int) getTextSize();
        icon.setBounds(0, 0, size, size);
        SpannableString title = new SpannableString("  " + text);
        title.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(title);
    }
}
