package com.pribevan.xsb_news.bean;

/**
 * A service or forum topic that matches the search: its name and the link that opens it (a header
 * row has only a name).
 */
public class NewsSearchServiceItemBean {
    public String name;
    public String url;
}
