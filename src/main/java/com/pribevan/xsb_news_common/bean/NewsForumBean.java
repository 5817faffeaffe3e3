package com.pribevan.xsb_news_common.bean;

import java.io.Serializable;

/**
 * The forum part of a list item that is a forum post (NewsBean.getNews_forum_bean()).
 */
public class NewsForumBean implements Serializable {
    public ApiSimpleUserVo api_simple_user_vo;
    public String subject_name;
    public int is_zan;
    public String view_time;
    public boolean is_chosen;

    /** The post's author. */
    public static class ApiSimpleUserVo implements Serializable {
        public String nickname;
        public String headimgurl;
        public String link;
    }
}
