package com.pribevan.xsb_news.request;

/**
 * A comment on an article, or a reply when parent_id is set.
 */
public class GetNewsCommentRequest {
    public String channel_article_id;
    public String parent_id;
    public String video_rel_id;
    public String content;

    public GetNewsCommentRequest(String channel_article_id) {
        this.channel_article_id = channel_article_id;
    }
}
