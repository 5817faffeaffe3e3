package com.pribevan.xsb_news.response;

import com.pribevan.mvp.bean.HotWordBean;

import java.util.List;

/**
 * Hot articles (show_type 2: shown in the ticker) or recommended keywords.
 */
public class NewsHotSearchResponse {
    public int show_type;
    public List<HotWordBean> hot_article_list;
}
