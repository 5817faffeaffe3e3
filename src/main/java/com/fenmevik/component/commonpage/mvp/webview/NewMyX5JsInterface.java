/*
 * Bridges page JavaScript to the app like JsInterface, and adds news detail navigation, the user's
 * text size, resizing the web view to page content and a full-screen image viewer. Context and web
 * view are held weakly for the bridge actions, while a strong myX5WebView reference is used inside
 * the resize tasks. ARouter.inject in both constructors fills the dispatch and goverAffair login
 * services, and each is checked for null before use. Bridge methods are called off the UI thread,
 * so the resize methods post their layout changes to the web view.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.DisplayUtil;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.mine.GoverAffairLoginService;
import com.fenmevik.component.commonservice.mine.UserLoginBean;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.simple.eventbus.EventBus;

public class NewMyX5JsInterface {

    private WeakReference<Context> mContext;
    private WeakReference<MyX5WebView> mWebView;
    /**
     * Points to the same view as mWebView; the posted resize tasks read layout parameters and
     * context from it.
     */
    private MyX5WebView myX5WebView;
    /**
     * Checked only by goverAffairLoginAccept, and null when the two-argument constructor is used.
     */
    private String mSource;

    public NewMyX5JsInterface(Context mContext, MyX5WebView mWebView) {
        this.mContext = new WeakReference<>(mContext);
        this.mWebView = new WeakReference<MyX5WebView>(mWebView);
        this.myX5WebView = mWebView;
        ARouter.getInstance().inject(this);
    }

    public NewMyX5JsInterface(Context mContext, MyX5WebView mWebView, String source) {
        this.mSource = source;
        this.mContext = new WeakReference<>(mContext);
        this.mWebView = new WeakReference<>(mWebView);
        this.myX5WebView = mWebView;
        ARouter.getInstance().inject(this);
    }


    @JavascriptInterface
    public void login() {
        if (mContext.get() != null) {
            ARouter.getInstance().build("/mine/login_activity")
                    .navigation();
        }
    }

    @JavascriptInterface
    public void register() {
        if (mContext.get() != null) {
            ARouter.getInstance().build("/mine/register_and_update_pass_activity")
                    .withInt("IntentType", 1)
                    .navigation();
        }
    }

    @JavascriptInterface
    public void share(String shareLink, String shareContent, String shareTitle, String shareDesc, String shareImage) {
        if (mContext.get() != null) {
            // Shares with the app launcher icon, using the fragment manager of the activity that
            // hosts the web view.
            new ShareUtils(
                    mContext.get(),
                    Utils.getActivity(mWebView.get()).getSupportFragmentManager(),
                    R.mipmap.app_ic_launcher
            ).doShare(
                    null,
                    null,
                    shareLink,
                    shareDesc,
                    null,
                    shareImage,
                    shareTitle);
        }
    }

    @JavascriptInterface
    public boolean isLogin() {
        return UserInfoContainer.isIsLogin();
    }

    /**
     * web 的touch事件
     */
    @JavascriptInterface
    public void touchStart() {
        mWebView.get().requestDisallowInterceptTouchEvent(true);
    }

    @JavascriptInterface
    public void touchMove() {
        mWebView.get().requestDisallowInterceptTouchEvent(false);
    }

    @JavascriptInterface
    public void goverAffairLoginAccept(String userInfo) {
        Log.i("张三", "goverAffairLoginAccept");
        // Gson returns null for null or empty input, which skips the block below; malformed JSON
        // throws JsonSyntaxException.
        UserLoginBean userLoginBean = new Gson().fromJson(userInfo, UserLoginBean.class);
        if (mContext.get() != null && userLoginBean != null) {

            if (goverAffairLoginService != null) {
                goverAffairLoginService.loadOtherSystemLoginOpera(userLoginBean);
            }

            EventBus.getDefault().post(new Object(), "event_refresh_login_status");

            // 来源包含login时关闭当前页
            if (mContext.get() instanceof Activity) {
                // The check is case-insensitive, so a source of LoginPage closes the activity.
                if (!TextUtils.isEmpty(mSource) && mSource.toLowerCase().contains("login")) {
                    ((Activity) mContext.get()).finish();
                }
            }
        }
    }

    @JavascriptInterface
    public void goverAffairLoginRefuse() {
        Log.i("张三", "goverAffairLoginRefuse");
        if (mContext.get() != null) {

            if (mContext.get() instanceof Activity) {
                ((Activity) mContext.get()).finish();
            }

            // CookieSyncManager must be created before its getInstance can be used, which the
            // pre-Lollipop sync below needs.
            CookieSyncManager.createInstance(mContext.get());
            CookieManager cookieManager = CookieManager.getInstance();
            // Both session and persistent cookies are cleared from the platform CookieManager
            // rather than only the web view's.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Before Lollipop the removals are written with CookieSyncManager.sync; from Lollipop
            // on, flush persists them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }

        }
    }

    /**
     * Route-injected service that opens a news detail screen; detailJump does nothing when it is
     * absent.
     */
    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;

    @JavascriptInterface
    public void detailJump(String containerName, String newId, String title, String commentType) {
        if (dispatchNewsDetailService != null) {
            // The argument order differs from the JavaScript call: newId comes first, then
            // containerName.
            dispatchNewsDetailService.startNewsDetailActivity(newId, containerName, title, commentType);
        }
    }

    @JavascriptInterface
    public int getSourceId() {
        return 14;
    }

    @JavascriptInterface
    public int getDefaultTextSize() {
        // Returns the user's stored text size so the page can match it.
        return UserConfigUtil.getUserTextSize();
    }

    // 按网页宽高自适应高度
    @JavascriptInterface
    public void setWebViewHeight(String h,String w) {
        Log.v("---zs", "setWebViewHeight" + h);
        // h must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException before anything is posted.
        final int h1 = Integer.valueOf(h);
        // Layout params must change on the UI thread, so the resize runs as a posted task.
        mWebView.get().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = myX5WebView.getLayoutParams();
                int w1 = DisplayUtil.getDisplayMetrics(myX5WebView.getContext()).widthPixels;
                // The page width is increased by 20 before it is used as the divisor; w must parse
                // as a float.
                float y =Float.valueOf(w)+20;
                // Scales the page height by screen width over page width. For example, h = 500 and
                // w = 340 on a 1080 px screen give y = 360, a ratio of 3.0 and a height of 1500
                // px. Dividing an int by a float keeps the fraction, and the product is truncated.
                int h2 = (int) (h1 * (w1 / y));
                layoutParams.height = h2;
                myX5WebView.setLayoutParams(layoutParams);
                Log.v("---zs","web:h"+h+"&w"+w+" & Get:"+h2+"sys:w"+w1);
            }
        });
    }
    //按屏幕宽度与xdpi自适应高度
    @JavascriptInterface
    public void setWebViewHeight(String h) {
        Log.v("---zs", "setWebViewHeight" + h);
        // The same integer-string precondition applies to h here.
        final int h1 = Integer.valueOf(h);
        mWebView.get().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = myX5WebView.getLayoutParams();
                DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(myX5WebView.getContext());
                int w = displayMetrics.widthPixels;
                float y = displayMetrics.xdpi;
                // Scales by screen width in pixels over horizontal dpi. For example, h = 500 on a
                // 1080 px screen with xdpi 480 gives a ratio of 2.25 and a height of 1125 px.
                int h2 = (int) (h1 * (w / y));
                layoutParams.height = h2;
                myX5WebView.setLayoutParams(layoutParams);
                Log.v("---zs","web:h"+h+"&w"+y+" & Get:"+h2+"sys:w"+w);
            }
        });
    }

    @JavascriptInterface
    public void openImage(String[] images, int position) {

        /**
         *
         * 预览图片
         *
         */
        LinkedList<String> imageList = new LinkedList<>();
        // Copies the images in order, so position still indexes the same image in the list.
        for (String image : images) {
            imageList.add(image);
        }

        // Opens the preview at position, closing on click or drag, with a download button and page
        // indicator. The circle-and-text progress layout is filled in by the listener below.
        ImagePreview.getInstance()
                .setContext(mContext.get())
                .setIndex(position)
                .setImageList(imageList)
                .setFolderName("BigImageView/Download")
                .setZoomTransitionDuration(300)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setShowDownButton(true)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View progressLayout, int progress) {
                        // For example, progress 45 sets the bar to 45 and the text to 45%.
                        ProgressBar progressBar = progressLayout.findViewById(R.id.sh_progress_view);
                        TextView progressText = progressLayout.findViewById(R.id.sh_progress_text);
                        progressBar.setProgress(progress);
                        progressText.setText(progress + "%");
                    }

                    @Override
                    public void finish(View progressLayout) {

                    }
                }).start();
    }

    @Autowired(name = "/mine/service/gover_affair_login")
    GoverAffairLoginService goverAffairLoginService;


}
