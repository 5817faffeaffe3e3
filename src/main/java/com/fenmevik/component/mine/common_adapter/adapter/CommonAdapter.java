/*
 * A RecyclerView adapter that keeps its own list of items and builds each row's holder by
 * reflection from the holder class passed to create. Each row is bound by passing its item and
 * position to Holder.setData.
 */
package com.fenmevik.component.mine.common_adapter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over items of one type, each shown by a holder of the given class (a Holder
 * subclass with a (ViewGroup parent) constructor that inflates its own item layout).
 */
public class CommonAdapter<T, H extends CommonAdapter.Holder<T>> extends RecyclerView.Adapter<H> {

    private final Class<H> holderClass;
    private final List<T> items = new ArrayList<>();

    private CommonAdapter(Class<H> holderClass) {
        this.holderClass = holderClass;
    }

    public static <T, H extends Holder<T>> CommonAdapter<T, H> create(Context context, Class<H> holderClass) {
        return new CommonAdapter<>(holderClass);
    }

    /**
     * Returns this so that creation and attachment can be chained.
     */
    public CommonAdapter<T, H> attach(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * clear and addAll change only the list and do not notify the RecyclerView, so the caller must
     * call a notify method afterwards for the rows to redraw.
     */
    public void clear() {
        items.clear();
    }

    public void addAll(Collection<T> list) {
        items.addAll(list);
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Needs a public constructor that takes exactly a ViewGroup, because getConstructor
            // finds public ones only; a missing constructor, or one that throws, becomes an
            // IllegalStateException.
            return holderClass.getConstructor(ViewGroup.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        holder.setData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract static class Holder<T> extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }

        public abstract void setData(T item, int position);
    }
}
