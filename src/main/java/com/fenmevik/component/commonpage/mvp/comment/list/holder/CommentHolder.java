/*
 * Binds one CommentEntity to a list row, using the name, time and content views looked up once in
 * the constructor.
 */
package com.fenmevik.component.commonpage.mvp.comment.list.holder;

import android.view.View;
import android.widget.TextView;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.pribevan.utils.EmojiUtils;

/**
 * A comment row: who, when, what.
 */
public class CommentHolder extends BaseViewHolder<CommentEntity> {

    private final TextView name;
    private final TextView time;
    private final TextView content;

    public CommentHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.comment_name);
        time = itemView.findViewById(R.id.comment_time);
        content = itemView.findViewById(R.id.comment_content);
    }

    @Override
    public void setData(CommentEntity data, int position) {
        name.setText(data.getNickname());
        // Formats created_at with a year-month-day hour:minute pattern.
        time.setText(DateFormatUtils.TimeFormat(data.getCreated_at(), "yyyy-MM-dd HH:mm"));
        // The content is set through EmojiUtils rather than setText, and a null content is turned
        // into an empty string first.
        EmojiUtils.Companion.setText(content, data.getContent() == null ? "" : data.getContent(), null);
    }
}
