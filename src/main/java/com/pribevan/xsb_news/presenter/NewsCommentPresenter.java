package com.pribevan.xsb_news.presenter;

import android.content.Intent;

import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * The comment pages' presenter; of it only the article a page was opened for is here.
 */
public class NewsCommentPresenter {

    /** The article the page was opened for (extra "news_bean"); null when there is none. */
    public static NewsBean getNewsDetailBean(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra("news_bean");
    }
}
