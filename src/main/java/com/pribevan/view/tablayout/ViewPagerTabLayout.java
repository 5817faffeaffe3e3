/*
 * Stacks a 40dp row of equal-width text tabs over a 2dp red indicator line. setTabAdapter rebuilds
 * the tabs from the adapter and selects the first one. Tapping a different tab selects it and
 * notifies the listener, passing the position as both arguments. select marks the chosen tab
 * selected and bold, then asks updateIndicatorPosition to move the indicator under that tab's
 * width and left edge.
 */
package com.pribevan.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribevan.utils.DensityUtil;

/**
 * A row of tabs (titles from a TabAdapter) over an indicator line under the selected tab; a tap
 * selects a tab and tells the OnTabChangeListener (position, and the search type it stands for:
 * the same number).
 */
public class ViewPagerTabLayout extends LinearLayout {

    public interface TabAdapter {
        int getCount();

        @Nullable
        CharSequence getPageTitle(int position);
    }

    public interface OnTabChangeListener {
        void onTabChange(int position, int searchType);
    }

    private final LinearLayout tabs;
    private final View indicator;
    private OnTabChangeListener listener;
    /**
     * Index of the current tab; it starts at 0 and each setTabAdapter resets it to 0.
     */
    private int selected;

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));
        indicator = new View(context);
        indicator.setBackgroundColor(Color.RED);
        // The indicator starts at width 0; updateIndicatorPosition gives it a tab's width.
        addView(indicator, new LayoutParams(0, DensityUtil.dip2px(context, 2)));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            int position = i;
            tab.setOnClickListener(v -> {
                // Tapping the current tab does nothing, so the listener only hears actual changes.
                if (position != selected) {
                    select(position);
                    if (listener != null) {
                        listener.onTabChange(position, position);
                    }
                }
            });
            // Weight 1 with width 0 splits the row evenly: 4 tabs on a 1080px row are 270px each.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Selects tab 0 without notifying the listener; with a count of 0 the posted update finds
        // no tab and the indicator is left as it was.
        select(0);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        updateIndicatorPosition();
    }

    /** Puts the indicator under the selected tab (once the tabs are laid out). */
    public void updateIndicatorPosition() {
        // Posting waits for pending layout, because a tab's width and left edge are 0 before it is
        // measured; for example, the third of 270px tabs puts the indicator at x=540 with width
        // 270.
        post(() -> {
            View tab = tabs.getChildAt(selected);
            if (tab != null) {
                indicator.getLayoutParams().width = tab.getWidth();
                indicator.setTranslationX(tab.getLeft());
                // Changing the layout params' width does not re-measure the view by itself, so a
                // layout is requested.
                indicator.requestLayout();
            }
        });
    }
}
