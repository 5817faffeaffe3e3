package com.fenmevik.component.commonservice.commonpage;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fenmevik.component.commonservice.point.PointBehavior;

/**
 * Opens the common pages (news detail, comments, web links) and the share board for other modules.
 */
public interface DispatchCommonPageService extends IProvider {

    void startCommentListActivity(String newsId);

    void startNewsDetailActivity(String newsId, String containerName, String title, String commentType);

    void startLinkActivity(int id, String url, String channelName, String callbackActivity);

    void doShare(PointBehavior behavior, String id, Context context, FragmentManager fragmentManager,
                 String url, String text, String imagePath, String imageUrl, String title);
}
