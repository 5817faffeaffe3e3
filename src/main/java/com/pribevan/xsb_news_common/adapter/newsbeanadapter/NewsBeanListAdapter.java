package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The news list: articles in NewsNoPicViewHolder rows (view type B), forum posts (items with a
 * forum part) in NewsNoPicForumItemViewHolder rows.
 */
public class NewsBeanListAdapter extends BaseRecyclerAdapter<NewsBean, NewsBeanViewHolder> {
    /** Row view types: topic, activity, video, live, video album, ..., common news, ... */
    public static final int H = 1, I = 2, K = 3, J = 4, L = 5, v = 6, x = 7, B = 8, M = 9, D = 10, F = 11,
            d0 = 12, e0 = 13, h0 = 14, t = 15;

    public NewsBeanListAdapter() {
        super(R.layout.news_item_no_pic);
    }

    @Override
    protected int getDataViewType(NewsBean item) {
        return item.getNews_forum_bean() != null ? NewsNoPicForumItemViewHolder.VIEW_TYPE : B;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return viewType == NewsNoPicForumItemViewHolder.VIEW_TYPE ? R.layout.news_item_forum : super.getLayoutRes(viewType);
    }

    @Override
    public NewsBeanViewHolder getViewHolder(View itemView, int viewType) {
        return viewType == NewsNoPicForumItemViewHolder.VIEW_TYPE ? new NewsNoPicForumItemViewHolder(itemView, viewType)
                : new NewsNoPicViewHolder(itemView, viewType);
    }

    @Override
    public void setViewData(NewsBeanViewHolder holder, NewsBean data, int position) {
        holder.bindData(position, data);
    }
}
