package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * A page of search results, with the services and forum topics that match the keyword.
 */
public class NewsListResponse {
    public List<NewsBean> article_list;
    public boolean has_more;
    public List<NewsSearchServiceItemBean> web_link_list;
    public List<NewsSearchServiceItemBean> forum_topic;
}
