/*
 * Holds a list of ForumSubjectData topics, read only through getRecords because there is no
 * setter.
 */
package com.tormenix.xsb_richEditText.response;

import com.tormenix.xsb_richEditText.models.ForumSubjectData;

import java.util.List;

public class GetRecommendTopicResponse {
    private List<ForumSubjectData> records;

    public List<ForumSubjectData> getRecords() {
        return records;
    }
}
