/*
 * Lays out positions as header views first, then data rows, then an optional footer.
 * getItemViewType gives headers and the footer view types near Integer.MIN_VALUE, so
 * onCreateViewHolder can tell them from data types. onBindViewHolder skips headers and the footer
 * and gives each data row its index within data.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of T, one row of layoutRes each (setViewData fills it), after the header views and
 * before the footer view that XRecyclerView gives it.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    /**
     * Header types run upward from MIN_VALUE + 1, one per header, so data view types must avoid
     * that range and MIN_VALUE itself.
     */
    private static final int FOOTER = Integer.MIN_VALUE;
    private static final int HEADER = Integer.MIN_VALUE + 1;

    private final int layoutRes;
    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private View footer;
    private OnItemClickListener<T> listener;

    public BaseRecyclerAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void setViewData(VH holder, T data, int position);

    /**
     * The default builds a plain holder and casts it, so a subclass whose VH adds fields must
     * override this.
     */
    @SuppressWarnings("unchecked")
    public VH getViewHolder(View itemView, int viewType) {
        return (VH) new BaseRecycleViewHolder(itemView, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents: the given list is copied into data, not kept, and a null list leaves
     * data empty.
     */
    public void setData(List<T> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a change made through it shows only after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 2 headers, 3 items and a footer, the count is 2 + 3 + 1 = 6.
        return headers.size() + data.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER + position;
        }
        // Same example: positions 0 and 1 give HEADER and HEADER + 1, and positions 2 to 4 give
        // the types of items 0 to 2. Position 5 gives 5 - 2 = 3, which is not below 3, so it is
        // FOOTER.
        return position - headers.size() < data.size() ? getDataViewType(data.get(position - headers.size())) : FOOTER;
    }

    /** The view type of a data row: 0, unless a subclass has rows of several layouts. */
    protected int getDataViewType(T item) {
        return 0;
    }

    /** The row layout of a data view type. */
    protected int getLayoutRes(int viewType) {
        return layoutRes;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer and header views are reused as given. A header's type minus HEADER is its
        // index in headers.
        if (viewType == FOOTER) {
            return new BaseRecycleViewHolder(footer, viewType);
        } else if (viewType >= HEADER && viewType < HEADER + headers.size()) {
            return new BaseRecycleViewHolder(headers.get(viewType - HEADER), viewType);
        }
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false), viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        int index = position - headers.size();
        // Header and footer views are never bound.
        if (index < 0 || index >= data.size()) {
            return;
        }
        T item = data.get(index);
        if (listener != null) {
            // The click reports the data index, not the adapter position.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, item, index));
        }
        setViewData((VH) holder, item, index);
    }
}
