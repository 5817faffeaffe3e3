/*
 * Lets row delegates build their holders from a LayoutInflater instead of a Context.
 * MultiTypeAdapter calls the final Context variant, which gets an inflater from the context and
 * forwards it to the abstract inflater variant that subclasses implement.
 */
package com.tormenix.xsb_richEditText.base.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link ItemViewDelegate} that makes its rows from a LayoutInflater.
 */
public abstract class ViewHolderInflater<T, VH extends RecyclerView.ViewHolder> extends ItemViewDelegate<T, VH> {

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        return onCreateViewHolder(LayoutInflater.from(context), parent);
    }
}
