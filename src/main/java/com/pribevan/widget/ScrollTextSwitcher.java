/*
 * Cycles a text view through hot-word titles. setData stores the list, shows the start item and
 * posts a runnable that reposts itself, so one item advances every INTERVAL milliseconds. A click
 * opens the url of the item on screen, and detaching from the window stops the cycle.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.mvp.utils.JumpUtils;

import java.util.List;

/**
 * A ticker of hot articles: shows one title at a time, the next every 3 s; a tap opens the shown
 * article.
 */
public class ScrollTextSwitcher extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private List<HotWordBean> data;
    private int index;
    /**
     * Reposting itself after each step makes this runnable a loop that runs until it is removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(index + 1);
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (data != null) {
                JumpUtils.activityJump(getContext(), data.get(index).url);
            }
        });
    }

    public void setData(List<HotWordBean> data, int startIndex) {
        this.data = data;
        // Cancelling the old loop first keeps repeated setData calls from running two loops at
        // double speed.
        removeCallbacks(next);
        show(startIndex);
        postDelayed(next, INTERVAL);
    }

    private void show(int position) {
        // Wraps past the end: with 5 items, index 4 advances to 5 % 5 = 0.
        index = position % data.size();
        setText(data.get(index).title);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
