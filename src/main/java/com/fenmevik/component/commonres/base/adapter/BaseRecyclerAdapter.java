/*
 * Base adapter that keeps the list it was given, not a copy, so the owner changes that list and
 * then notifies the adapter. Subclasses supply the row layout and holder per view type; binding
 * passes each item and its position to the holder.
 */
package com.fenmevik.component.commonres.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list over the given data (the same List instance the screen fills); a subclass names the row
 * layout and its holder. A row tap goes to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected final List<T> mInfos;
    private OnItemClickListener mListener;

    public BaseRecyclerAdapter(List<T> infos) {
        mInfos = infos;
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder<T> getHolder(View v, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The listener is read at click time and given getAdapterPosition, so a row that moved
        // since binding reports its current index, and a listener set after binding still takes
        // effect.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
