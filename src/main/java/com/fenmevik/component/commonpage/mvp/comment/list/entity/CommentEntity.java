/*
 * Holds one comment's fields behind read-only getters.
 */
package com.fenmevik.component.commonpage.mvp.comment.list.entity;

/**
 * One comment on an article (server JSON).
 */
public class CommentEntity {
    private String id;
    private String nickname;
    private String content;
    /**
     * A long timestamp that CommentHolder formats for display.
     */
    private long created_at;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }
}
