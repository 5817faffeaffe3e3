package com.pribevan.xsb_news.response;

import java.util.List;

/**
 * The search conditions of news or of the forum: keywords offered before a search.
 */
public class GetSearchConditionsResponse {
    public List<String> list;
}
