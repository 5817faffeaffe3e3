package com.pribevan.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Bottom sheets of text choices.
 */
public class XSBBottomDialog {

    /** A tap on a choice: its row, the choice, its position and the sheet. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position, XSBBottomDialog_New<T> dialog);
    }

    /** A sheet listing the items (their text) from top to bottom; call show() on it. */
    @SafeVarargs
    public static <T> XSBBottomDialog_New<T> createNewDialog(Context context, OnItemClickListener<T> listener, T... items) {
        return new XSBBottomDialog_New<>(context, listener, items);
    }
}
