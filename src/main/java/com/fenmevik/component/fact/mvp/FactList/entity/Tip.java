/*
 * One tip-off as read back from the server: id, title, content and creation time, all read-only
 * through getters.
 */
package com.fenmevik.component.fact.mvp.FactList.entity;

/**
 * A tip-off the user sent: what, when.
 */
public class Tip {
    private int id;
    private String title;
    private String content;
    private long created_at;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }
}
