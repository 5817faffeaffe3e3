package com.tormenix.xsb_richEditText.models;

import java.util.List;

/**
 * One page (current, from 1, of size) of the users who liked a post, of total.
 */
public class ForumLikeListData {
    private List<SimpleUserData> records;
    private int current;
    private int size;
    private int total;

    public List<SimpleUserData> getRecords() {
        return records;
    }

    public void setRecords(List<SimpleUserData> records) {
        this.records = records;
    }

    public boolean hasMore() {
        return current * size < total;
    }
}
