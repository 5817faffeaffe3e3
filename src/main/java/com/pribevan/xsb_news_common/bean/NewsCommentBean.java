package com.pribevan.xsb_news_common.bean;

import java.io.Serializable;

/**
 * A comment of an article (NewsDetailBean's hot comments).
 */
public class NewsCommentBean implements Serializable {
}
