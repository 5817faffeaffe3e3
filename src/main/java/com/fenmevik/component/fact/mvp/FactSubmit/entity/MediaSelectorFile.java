package com.fenmevik.component.fact.mvp.FactSubmit.entity;

/**
 * A picked image or video (its content or file Uri as a string); the path "default" is the add tile.
 */
public class MediaSelectorFile {
    public String path;
    public boolean isVideo;
    /** A video's length in milliseconds. */
    public long duration;

    public MediaSelectorFile(String path, boolean isVideo, long duration) {
        this.path = path;
        this.isVideo = isVideo;
        this.duration = duration;
    }
}
