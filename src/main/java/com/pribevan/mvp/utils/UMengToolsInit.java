/*
 * Maps a PlatformType to its ShareSDK platform by name, fills ShareParams from the ShareBean and
 * starts the share. Results return through the listener: onStart runs synchronously before
 * sharing, and onResult or onError is posted to the UI thread.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a page (ShareBean) to a platform through ShareSDK.
 */
public class UMengToolsInit {

    /** What a share carries. */
    public static class ShareBean {
        public String title;
        public String url;
        public String pic;
        public String content;

        public ShareBean(String title, String url, String pic, String content) {
            this.title = title;
            this.url = url;
            this.pic = pic;
            this.content = content;
        }
    }

    public static void sharePlatformType(Activity activity, PlatformType type, ShareBean bean, UMengShareSimpleListener listener) {
        // A null type or bean returns before onStart, so the listener hears nothing at all.
        if (type == null || bean == null) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(type.getPlatform());
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(bean.title);
        params.setText(bean.content);
        params.setUrl(bean.url);
        params.setImageUrl(bean.pic);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                // The result is posted to the UI thread so the listener can update views, whatever
                // thread the platform calls back on.
                activity.runOnUiThread(() -> listener.onResult(type));
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                // A null throwable, or one without a message, passes a null errorMsg.
                activity.runOnUiThread(() -> listener.onError(type, t == null ? null : t.getMessage()));
            }

            // A cancelled share reports nothing, so a caller that shows progress in onStart gets
            // no closing call for it.
            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        // The listener is called here without a check, so it must be non-null; onStart runs on the
        // caller's thread before share().
        listener.onStart(type);
        platform.share(params);
    }
}
