/*
 * Builds a sheet anchored to the bottom whose vertical content holds a four-column grid of
 * icon-and-label cells, one per list item in order, followed by a cancel row. A tap on a cell goes
 * to the listener with the cell, the item, its index and this dialog, and closing the sheet is
 * left to the listener. Items beyond four wrap to further grid rows. The content layout is
 * protected, so subclasses can add their own rows to it.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A sheet at the bottom of the screen with a grid of operations (icon and label, four a row) and a
 * cancel line.
 */
public class XSBBottomGridDialog extends Dialog {

    /** One operation: its label and its icon. */
    public static class GridItem {
        public final String label;
        /**
         * A drawable resource id, passed to setImageResource.
         */
        public final int icon;

        public GridItem(int icon, String label) {
            this.label = label;
            this.icon = icon;
        }
    }

    public interface OnGridItemClickListener {
        void onItemClick(View view, GridItem item, int position, XSBBottomGridDialog dialog);
    }

    /**
     * Shortcut for the constructor, with the same icon-then-label argument order.
     */
    public static GridItem newItem(int icon, String label) {
        return new GridItem(icon, label);
    }

    /** The sheet's lines, top to bottom: subclasses add theirs above the grid. */
    protected final LinearLayout content;

    public XSBBottomGridDialog(Context context, List<GridItem> items, OnGridItemClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        for (int i = 0; i < items.size(); i++) {
            GridItem item = items.get(i);
            int position = i;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(dp(12), dp(12), dp(12), dp(12));
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.icon);
            // Icons are fixed at 44dp square, whatever size the drawable is.
            cell.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(44)));
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setGravity(Gravity.CENTER);
            cell.addView(label);
            cell.setOnClickListener(v -> listener.onItemClick(v, item, position, this));
            // Column weight 1 with width 0 makes the four columns share the row width equally;
            // with 6 items, the second row holds 2 cells in the first two columns, each still a
            // quarter wide.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            grid.addView(cell, lp);
        }
        content.addView(grid);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(14), 0, dp(14));
        // Cancel dismisses directly and never reaches the listener.
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to whole pixels, rounded to nearest: 14dp at density 2.625 is 36.75, plus 0.5
     * gives 37.25, which truncates to 37. It reads getContext(), so it only works after the Dialog
     * constructor has run.
     */
    protected int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
