package com.pribevan.xsb_news.response;

/**
 * The answer to a posted comment.
 */
public class CommentResponse {
}
