package com.pribevan.community.request;

/**
 * A comment on a community item, or a reply when reply_comment_id is set.
 */
public class CommunityCommentRequest {
    public String id;
    public String reply_comment_id;
    public String content;

    public CommunityCommentRequest(String id) {
        this.id = id;
    }
}
