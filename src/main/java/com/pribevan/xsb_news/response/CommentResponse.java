package com.pribevan.xsb_news.response;

import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * The answer to a posted comment.
 */
public class CommentResponse {
    public NewsCommentBean comment;
}
