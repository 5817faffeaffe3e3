/*
 * Holds one article as the detail screen receives it, read only through getters. There are no
 * setters or constructors, so the fields are filled directly by whatever builds the object from
 * the response, and any key it does not fill keeps the Java default: null, 0 or false.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail.entity;

import java.util.List;

/**
 * An article as the detail screen shows it (server JSON, field names as sent).
 */
public class NewDetail {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as a long and returned as is; this class does no unit or time-zone conversion.
     */
    private long created_at;
    private String referer_name;
    private String referer_author;
    private String author_name;
    private String wap_url;
    private String intro;
    private String thumb;
    private boolean can_comment;
    private boolean is_favourite;
    /**
     * Video and audio presence are ints, not booleans; getHas_video and getHas_audio pass their
     * values through unchanged.
     */
    private int has_video;
    private String video_cdn;
    /**
     * getVideos and getAudios return these lists themselves, not copies, and null when never
     * filled.
     */
    private List<VideosBean> videos;
    private int has_audio;
    private List<AudiosBean> audios;

    public String getId() {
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

    public String getReferer_name() {
        return referer_name;
    }

    public String getReferer_author() {
        return referer_author;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getWap_url() {
        return wap_url;
    }

    public String getIntro() {
        return intro;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean canComment() {
        return can_comment;
    }

    public boolean isFavourite() {
        return is_favourite;
    }

    public int getHas_video() {
        return has_video;
    }

    public String getVideo_cdn() {
        return video_cdn;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public int getHas_audio() {
        return has_audio;
    }

    public List<AudiosBean> getAudios() {
        return audios;
    }

    public static class VideosBean {
        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class AudiosBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
