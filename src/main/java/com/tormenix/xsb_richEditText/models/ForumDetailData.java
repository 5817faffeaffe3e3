package com.tormenix.xsb_richEditText.models;

import java.io.Serializable;

/**
 * A forum post's detail.
 */
public class ForumDetailData implements Serializable {
    private String id;
    private String title;
    private String textVoiceUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextVoiceUrl() {
        return textVoiceUrl;
    }

    public void setTextVoiceUrl(String textVoiceUrl) {
        this.textVoiceUrl = textVoiceUrl;
    }
}
