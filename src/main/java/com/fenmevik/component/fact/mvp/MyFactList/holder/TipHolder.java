/*
 * Shows one tip-off in a list row: the constructor looks up the title, content and time views
 * once, and setData fills them from a Tip each time the row is bound.
 */
package com.fenmevik.component.fact.mvp.MyFactList.holder;

import android.view.View;
import android.widget.TextView;

import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;

/**
 * A tip-off row: title, content, when it was sent.
 */
public class TipHolder extends BaseViewHolder<Tip> {

    private final TextView title;
    private final TextView content;
    private final TextView time;

    public TipHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tip_title);
        content = itemView.findViewById(R.id.tip_content);
        time = itemView.findViewById(R.id.tip_time);
    }

    @Override
    public void setData(Tip data, int position) {
        title.setText(data.getTitle());
        content.setText(data.getContent());
        // DateFormatUtils formats the creation time with a year-month-day hour:minute pattern.
        time.setText(DateFormatUtils.TimeFormat(data.getCreated_at(), "yyyy-MM-dd HH:mm"));
    }
}
