/*
 * Builds a title-less dialog anchored to the bottom, holding a white vertical list with one
 * centred text row per item in array order. Each row's text is String.valueOf(item), so a null
 * item shows "null". A tap calls the listener with the row, the item, its index and this dialog.
 * The dialog never dismisses itself, so the listener decides when it closes.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen with one row per item; a tap on a row goes to the listener,
 * which dismisses the sheet when it is done with it.
 */
public class XSBBottomDialog_New<T> extends Dialog {

    /**
     * Package-private: outside callers go through XSBBottomDialog.createNewDialog, which passes
     * its varargs array here.
     */
    XSBBottomDialog_New(Context context, XSBBottomDialog.OnItemClickListener<T> listener, T[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 16dp is converted to pixels once and used for every row; at density 2.0 it is 32px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.length; i++) {
            final T item = items[i];
            final int position = i;
            TextView row = new TextView(context);
            row.setText(String.valueOf(item));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            // The listener is not checked here; it is only called when a row is tapped, so it must
            // be non-null by then.
            row.setOnClickListener(v -> listener.onItemClick(v, item, position, this));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background with full width and wrap height leaves only the
            // white list visible, edge to edge at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
