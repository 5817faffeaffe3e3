/*
 * Registers as the ARouter provider at /common_page/service/dispatch_page so other modules can
 * open this module's screens and share without depending on its classes. Each start method builds
 * a route, adds string extras and navigates; doShare hands off to a new ShareUtils.
 */
package com.fenmevik.component.commonpage.service;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.point.PointBehavior;

@Route(path = "/common_page/service/dispatch_page")
public class DispatchCommonPageServiceImpl implements DispatchCommonPageService {

    /**
     * ARouter calls init once when it first creates the provider; nothing needs setting up here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void startCommentListActivity(String newsId) {
        ARouter.getInstance().build("/common_page/common_page_comment_list_activity")
                .withString("id", newsId)
                .navigation();
    }

    @Override
    public void startNewsDetailActivity(String newsId, String containerName, String title, String commentType) {
        ARouter.getInstance().build("/common_page/common_page_news_detail_activity")
                .withString("id", newsId)
                .navigation();
    }

    @Override
    public void startLinkActivity(int id, String url, String channelName, String callbackActivity) {
        // The extras use the names CommonWebViewActivity reads and passes on to its page fragment;
        // id goes as a String, e.g. 42 becomes "42", and channelName becomes the toolbar title.
        ARouter.getInstance().build("/common_page/common_page_webview_activity")
                .withString("id", String.valueOf(id))
                .withString("url", url)
                .withString("title", channelName)
                .withString("source", callbackActivity)
                .navigation();
    }

    @Override
    public void doShare(PointBehavior behavior, String id, Context context, FragmentManager fragmentManager,
                        String url, String text, String imagePath, String imageUrl, String title) {
        // The context must be able to show a dialog, such as an Activity, because ShareUtils asks
        // for the platform first.
        new ShareUtils(context, fragmentManager, R.mipmap.app_ic_launcher)
                .doShare(behavior, id, url, text, imagePath, imageUrl, title);
    }
}
