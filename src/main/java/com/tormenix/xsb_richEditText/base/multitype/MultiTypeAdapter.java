package com.tormenix.xsb_richEditText.base.multitype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of items of several classes; each class is registered with the delegate that shows it.
 * setItems does not notify: the caller calls notifyDataSetChanged.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewDelegate<?, ?>> delegates = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    /** A later registration of the same class replaces the earlier one. */
    public <T> void register(@NonNull Class<T> clazz, ItemViewDelegate<T, ?> delegate) {
        int i = classes.indexOf(clazz);
        if (i >= 0) {
            delegates.set(i, delegate);
        } else {
            classes.add(clazz);
            delegates.add(delegate);
        }
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The view type is the index of the registration for the item's class (or a superclass). */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int i = classes.indexOf(item.getClass());
        for (int k = 0; i < 0 && k < classes.size(); k++) {
            if (classes.get(k).isInstance(item)) {
                i = k;
            }
        }
        if (i < 0) {
            throw new IllegalStateException("No delegate registered for " + item.getClass().getName());
        }
        return i;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent.getContext(), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewDelegate<Object, RecyclerView.ViewHolder>) delegates.get(holder.getItemViewType()))
                .onBindViewHolder(holder, items.get(position));
    }
}
