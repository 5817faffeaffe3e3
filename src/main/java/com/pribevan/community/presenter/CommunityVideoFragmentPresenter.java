package com.pribevan.community.presenter;

import com.pribevan.xsb_news.response.CommentResponse;

/**
 * The community video page's presenter; of it only the task toast after a comment is here.
 */
public class CommunityVideoFragmentPresenter {

    /**
     * The toast of a community task a comment completes. The community's tasks are not part of
     * this program, so a comment completes none and nothing shows.
     */
    public static void communityTaskToast(CommentResponse data) {
    }
}
