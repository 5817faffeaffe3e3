/*
 * Plain RecyclerView holder that BaseRecyclerAdapter uses for header, footer and data rows alike.
 */
package com.pribevan.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    public BaseRecycleViewHolder(View itemView, int viewType) {
        super(itemView);
    }
}
