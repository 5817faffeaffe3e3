/*
 * Lets a subclass implement only the TextWatcher callbacks it needs; any callback left alone
 * returns without touching the text.
 */
package com.pribevan.commone.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher with empty bodies; override what you need.
 */
public class SimpleOnTextWatchListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
