/*
 * Holds its own copy of the list given to setData and redraws every row on each change. Each row
 * is the search-condition layout used as a single TextView. Row 0 is bold and does nothing on
 * click; every other row opens its item's url.
 */
package com.pribevan.xsb_news.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Services or forum topics that match the search, each a name that opens its link; the first item
 * is the row's header (bold, no link).
 */
public class NewsSearchResultServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NewsSearchServiceItemBean> data = new ArrayList<>();

    public void setData(List<NewsSearchServiceItemBean> list) {
        // Clears before adding, so a null list empties the rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass because ViewHolder is abstract; the row needs no extra fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item_search_condition, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsSearchServiceItemBean item = data.get(position);
        // The inflated root is used directly as the TextView, so the layout's root must be one.
        TextView name = (TextView) holder.itemView;
        name.setText(item.name);
        name.setTypeface(null, position == 0 ? Typeface.BOLD : Typeface.NORMAL);
        // Reset on every bind: a recycled row moved to position 0 must lose the click it had for
        // an earlier item.
        name.setOnClickListener(position == 0 ? null : v -> JumpUtils.activityJump(v.getContext(), item.url));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
