/*
 * Extends the bottom grid dialog with a horizontal row of platform names placed above the grid.
 * Tapping a name calls the platform listener with that platform and this dialog, so the caller
 * decides whether to dismiss. The grid items and their listener go to the base class unchanged.
 */
package com.pribevan.mvp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ShareUtils;
import com.pribevan.view.dialog.XSBBottomGridDialog;

import java.util.List;

/**
 * The share sheet: a row of platforms (topRecyclerView) above the grid of operations.
 */
public class ShareDialog extends XSBBottomGridDialog {

    public interface OnPlatformClickListener {
        void onPlatformClick(PlatformType type, ShareDialog dialog);
    }

    /**
     * Built once in the constructor and inserted at index 0 of the base class's content view, so
     * it comes before every child the base class added there.
     */
    private final RecyclerView topRecyclerView;

    public ShareDialog(Context context, List<PlatformType> platforms, OnPlatformClickListener platformListener,
                       List<GridItem> items, OnGridItemClickListener listener) {
        super(context, items, listener);
        topRecyclerView = new RecyclerView(context);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each row is a centred, padded TextView. The adapter reads the caller's platforms list by
        // reference, so the count and names follow that list.
        topRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(dp(16), dp(16), dp(16), dp(16));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PlatformType type = platforms.get(position);
                ((TextView) holder.itemView).setText(ShareUtils.getPlatformName(type));
                // The click listener is set again on every bind, so a recycled row always reports
                // the platform at its current position.
                holder.itemView.setOnClickListener(v -> platformListener.onPlatformClick(type, ShareDialog.this));
            }

            @Override
            public int getItemCount() {
                return platforms.size();
            }
        });
        content.addView(topRecyclerView, 0);
    }

    /**
     * Gives callers the platform row itself, for example to change its layout after construction.
     */
    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    /** Permission answers while the sheet shows; sharing here asks for none. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
