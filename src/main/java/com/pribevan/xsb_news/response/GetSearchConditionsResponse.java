package com.pribevan.xsb_news.response;

/**
 * The search conditions of news or of the forum.
 */
public class GetSearchConditionsResponse {
}
