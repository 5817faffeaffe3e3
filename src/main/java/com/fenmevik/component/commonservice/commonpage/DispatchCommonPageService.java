package com.fenmevik.component.commonservice.commonpage;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fenmevik.component.commonservice.point.PointBehavior;

/**
 * The common pages other modules open (provider at /common_page/service/dispatch_page).
 */
public interface DispatchCommonPageService extends IProvider {

    /** Opens the web page at url; source names the caller (the page closes a login caller itself). */
    void startLinkActivity(int id, String url, String channelName, String source);

    /** Shares a link through the share board. */
    void doShare(PointBehavior behavior, String id, Context context, FragmentManager fragmentManager,
                 String url, String text, String imagePath, String imageUrl, String title);
}
