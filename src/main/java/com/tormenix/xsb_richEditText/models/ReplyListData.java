package com.tormenix.xsb_richEditText.models;

import java.util.List;

/**
 * One page of a post's comments; hasMore when comments follow the last one.
 */
public class ReplyListData {
    private List<ReplyData> records;
    private boolean hasMore;

    public List<ReplyData> getRecords() {
        return records;
    }

    public void setRecords(List<ReplyData> records) {
        this.records = records;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
