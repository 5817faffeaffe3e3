package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * A row of the news list.
 */
public abstract class NewsBeanViewHolder extends BaseRecycleViewHolder {
    protected Resources resources;

    public NewsBeanViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        resources = itemView.getResources();
    }

    public abstract void bindData(int position, NewsBean newsBean);

    /** The title's most lines in rows of the view type. */
    public int getMaxLine(int viewType) {
        return 2;
    }

    /** Height to width of the row's picture; 0: the layout's own. */
    protected float getAspect(NewsBean newsBean) {
        return 0;
    }
}
