package com.pribevan.xsb_news.request;

/**
 * The search: keyword, page (current, from 1), order_type (1 best match, 2 newest first, 3 oldest
 * first) and search_type (0 forum posts, 1 news and posts).
 */
public class NewsSearchRequest {
    public String keyword;
    public int current = 1;
    public int order_type = 1;
    public int search_type;
}
