/*
 * Shares a link in two steps: the short doShare shows a picker over four platform names, and the
 * picked name goes to the long doShare, which builds ShareSDK params and starts the share. Results
 * arrive in a listener set on the platform just before share(): completion looks up PointService
 * and records the behaviour, an error shows a toast, and a cancel is silent.
 */
package com.fenmevik.component.commonpage.share;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a link through ShareSDK; a completed share earns the given point behaviour (if any).
 */
public class ShareUtils {

    /**
     * These strings are both the picker labels and the ShareSDK platform names, so the picked
     * index maps straight back, e.g. which 2 shares to QQ.NAME.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};

    private final Context context;
    private final int icon;

    public ShareUtils(Context context, FragmentManager fragmentManager, int icon) {
        this.context = context;
        this.icon = icon;
    }

    /** Asks for the platform first (share board), then shares. */
    public void doShare(PointBehavior behavior, String id, String url, String text, String imagePath, String imageUrl, String title) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(R.string.commonpage_share_to)
                .setItems(PLATFORMS, (dialog, which) ->
                        doShare(behavior, id, url, text, imagePath, imageUrl, title, PLATFORMS[which]))
                .show();
    }

    public void doShare(PointBehavior behavior, String id, String url, String text, String imagePath, String imageUrl, String title, String platformName) {
        // Every param is set as given, nulls included; which of them a platform uses is up to
        // ShareSDK.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setImagePath(imagePath);
        params.setImageUrl(imageUrl);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                // PointService is looked up at completion time; points are recorded only when a
                // behaviour was given and the service exists, but the success toast shows either
                // way.
                PointService pointService = ARouter.getInstance().navigation(PointService.class);
                if (behavior != null && pointService != null) {
                    pointService.track(behavior, id);
                }
                ToastUtils.showShort(context.getString(R.string.commonpage_share_done));
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                ToastUtils.showShort(context.getString(R.string.commonpage_share_failed));
            }

            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        platform.share(params);
    }
}
