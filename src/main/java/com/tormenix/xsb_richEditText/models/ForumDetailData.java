/*
 * Serializable bean that holds one forum post as the detail screens read it. Nearly every field
 * has only a getter. Only id, title, textVoiceUrl, zanNum and zan also have setters, and the
 * detail fragment uses zan to update its copy after a like. Boxed Integer fields can be null when
 * a value is absent, while the int and boolean fields fall back to 0 and false. The like count is
 * stored as text and turned into a number by getZanNumCount, and the author's name and avatar come
 * from the nested SimpleUserData.
 */
package com.tormenix.xsb_richEditText.models;

import java.io.Serializable;
import java.util.List;

/**
 * A forum post's detail. postType 1 image-text, 2 link; auditStatus 0 auditing, 1 passed, 2 waiting,
 * 5 failed, 100 draft; zan 1 when the reader likes it.
 */
public class ForumDetailData implements Serializable {
    private String id;
    private String title;
    private String textVoiceUrl;
    private String content;
    private List<String> content_js_list;
    private List<String> content_css_list;
    private int postType;
    /**
     * Boxed, so null stands for a missing status, and unboxing it without a null check throws.
     */
    private Integer auditStatus;
    private String auditRemark;
    /**
     * Starts at 1 when the object is built with new, so a post that never gets a value counts as
     * shown.
     */
    private int isShow = 1;
    private Integer deleted;
    private Integer isReporter;
    private SimpleUserData apiSimpleUserVO;
    private String shareLinkUrl;
    private String pic;
    private String categoryId;
    private String categoryName;
    private String url;
    private String linkUrl;
    /**
     * Kept as the raw text. getZanNumCount is the numeric view of it.
     */
    private String zanNum;
    /**
     * Both getZan and isZan return this value. Kotlin code reads and writes it as the zan property
     * through getZan and setZan.
     */
    private int zan;
    private Integer commentNum;
    private String ipArea;
    private String location;
    private String viewTime;
    private String viewCount;
    private boolean forumReporterPermissions;
    private boolean forumRecommendPermissions;
    private boolean forumEditPermissions;
    private boolean forumOperatePermissions;
    private Integer subjectTopTag;
    private Integer recommendHotTag;
    private Integer categoryTopTag;
    private Integer recommendHomeTop;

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

    public String getContent() {
        return content;
    }

    public List<String> getContent_js_list() {
        return content_js_list;
    }

    public List<String> getContent_css_list() {
        return content_css_list;
    }

    public int getPostType() {
        return postType;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    /** 0 when the post is hidden from readers. */
    public int isShow() {
        return isShow;
    }

    /** 1 when the post is deleted. */
    public Integer getDeleted() {
        return deleted;
    }

    /** 1 for a citizen reporter's post. */
    public Integer isReporter() {
        return isReporter;
    }

    public SimpleUserData getApiSimpleUserVO() {
        return apiSimpleUserVO;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    /** The like count as a number (0 when it is none). */
    public int getZanNumCount() {
        try {
            // Any text that is not a plain integer gives 0 instead of an exception. For example,
            // "12" gives 12, null gives 0, and "1.2万" fails to parse and also gives 0.
            return zanNum == null ? 0 : Integer.parseInt(zanNum);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int isZan() {
        return zan;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public String getIpArea() {
        return ipArea;
    }

    public String getLocation() {
        return location;
    }

    public String getViewTime() {
        return viewTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public boolean hasForumReporterPermissions() {
        return forumReporterPermissions;
    }

    public boolean hasForumRecommendPermissions() {
        return forumRecommendPermissions;
    }

    public boolean hasForumEditPermissions() {
        return forumEditPermissions;
    }

    public boolean hasForumOperatePermissions() {
        return forumOperatePermissions;
    }

    public Integer getSubjectTopTag() {
        return subjectTopTag;
    }

    public Integer getRecommendHotTag() {
        return recommendHotTag;
    }

    public Integer getCategoryTopTag() {
        return categoryTopTag;
    }

    public Integer getRecommendHomeTop() {
        return recommendHomeTop;
    }

    /** The author's name (the auditor sees the same name). */
    public String getCreatorUserName(boolean verify) {
        // Returns null when the post has no author object, so a caller must handle a missing name.
        return apiSimpleUserVO == null ? null : apiSimpleUserVO.getNickname();
    }

    /** The author's avatar url. */
    public String getCreatorHeader(boolean verify) {
        // Follows the same null rule as the name: no author object means no avatar url.
        return apiSimpleUserVO == null ? null : apiSimpleUserVO.getHeadimgurl();
    }
}
