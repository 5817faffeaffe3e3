/*
 * Shows each recommended topic as a row with its title, through a MultiTypeAdapter that registers
 * this delegate for ForumSubjectData. The one listener given at construction serves every row this
 * delegate binds. A tap passes that row's item and its current position to the listener.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.base.multitype.ItemViewDelegate;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;

/**
 * One recommended topic as a chip on the post-type panel; a tap goes to the listener.
 */
public class PublishForumRecommendSubjectViewHolder
        extends ItemViewDelegate<ForumSubjectData, PublishForumRecommendSubjectViewHolder.ViewHolder> {

    private final ForumItemClickListener<ForumSubjectData> listener;

    public PublishForumRecommendSubjectViewHolder(ForumItemClickListener<ForumSubjectData> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.forum_item_recommend_subject, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, ForumSubjectData item) {
        holder.title.setText(item.getTitle());
        // The click handler is set anew on each bind, so it captures the item now shown in a
        // recycled row. The position is read at tap time and can be RecyclerView.NO_POSITION if
        // the row is no longer in the adapter.
        holder.itemView.setOnClickListener(v -> listener.onClickItem(item, holder.getAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_subject_title);
        }
    }
}
