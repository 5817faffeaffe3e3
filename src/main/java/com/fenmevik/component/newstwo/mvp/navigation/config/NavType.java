package com.fenmevik.component.newstwo.mvp.navigation.config;

/**
 * 导航栏类型
 */
public interface NavType {
    /**
     * 活动
     */
    String ACTIVITY = "87";
    /**
     * 电台
     */
    String BROADCAST = "30";
    /**
     * 链接
     */
    String LINK = "23";
    /**
     * 问政页
     */
    String LinkAskPolicyTabByVerify = "34";
    /**
     * 直播
     */
    String LIVE_TYPE = "47";
    /**
     * 矩阵
     */
    String MATRIX_TYPE = "41";
    /**
     * 竖版短视频
     */
    String PORTRAIT_SHORT_VIDEO = "128";
    /**
     * 专题
     */
    String SUBJECT_TYPE = "26";
    /**
     * 乡镇首页
     */
    String TOWN_INDEX_TYPE = "77";
    /**
     * 电视
     */
    String TV = "29";
    /**
     * 视觉
     */
    String VISUAL_TYPE = "74";
}
