/*
 * Turns NewsBean items into rows of two kinds. An item whose getNews_forum_bean() is non-null gets
 * the forum view type, the news_item_forum layout and a NewsNoPicForumItemViewHolder; any other
 * item gets TYPE_COMMON and a NewsNoPicViewHolder. getDataViewType, getLayoutRes and getViewHolder
 * all test that one view type, so they must stay in step. Filling a row is left to the holder's
 * bindData.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The news list: articles in NewsNoPicViewHolder rows (view type TYPE_COMMON), forum posts (items with a
 * forum part) in NewsNoPicForumItemViewHolder rows.
 */
public class NewsBeanListAdapter extends BaseRecyclerAdapter<NewsBean, NewsBeanViewHolder> {
    /** Row view types. */
    public static final int TYPE_TOPIC = 1, TYPE_ACTIVITY = 2, TYPE_VIDEO = 3, TYPE_LIVE = 4, TYPE_VIDEO_ALBUM = 5, v = 6, x = 7,
            TYPE_COMMON = 8, M = 9, TYPE_HORIZONTAL = 10, TYPE_HORIZONTAL_VIEWPAGER = 11, TYPE_SINGLE_BIG_PIC = 12,
            TYPE_FOUR_PIC = 13, TYPE_VOICE_ALBUM = 14, t = 15;

    public NewsBeanListAdapter() {
        // news_item_no_pic goes to the base adapter; getLayoutRes below picks its own layout only
        // for forum rows and leaves every other type to the base class.
        super(R.layout.news_item_no_pic);
    }

    @Override
    protected int getDataViewType(NewsBean item) {
        return item.getNews_forum_bean() != null ? NewsNoPicForumItemViewHolder.VIEW_TYPE : TYPE_COMMON;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return viewType == NewsNoPicForumItemViewHolder.VIEW_TYPE ? R.layout.news_item_forum : super.getLayoutRes(viewType);
    }

    @Override
    public NewsBeanViewHolder getViewHolder(View itemView, int viewType) {
        // Every view type other than the forum one, TYPE_COMMON included, gets the plain holder.
        return viewType == NewsNoPicForumItemViewHolder.VIEW_TYPE ? new NewsNoPicForumItemViewHolder(itemView, viewType)
                : new NewsNoPicViewHolder(itemView, viewType);
    }

    @Override
    public void setViewData(NewsBeanViewHolder holder, NewsBean data, int position) {
        holder.bindData(position, data);
    }
}
