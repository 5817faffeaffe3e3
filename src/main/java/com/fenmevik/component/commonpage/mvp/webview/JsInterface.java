/*
 * Bridges page JavaScript to the app. Methods marked @JavascriptInterface let a page open login or
 * registration, share, query login state, control touch interception and react to a goverAffair
 * login. Context and web view are held through weak references, so the bridge does not keep them
 * alive, and each action reads them at call time. ARouter.inject in both constructors supplies
 * goverAffairLoginService.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.commonservice.mine.GoverAffairLoginService;
import com.fenmevik.component.commonservice.mine.UserLoginBean;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public class JsInterface {

    private WeakReference<Context> mContext;
    private WeakReference<MyX5WebView> mWebView;
    /**
     * Records where the page was opened from and is only consulted to decide whether an accepted
     * login closes the activity. It is null with the two-argument constructor.
     */
    private String mSource;

    public JsInterface(Context mContext, MyX5WebView mWebView) {
        this.mContext = new WeakReference<>(mContext);
        this.mWebView = new WeakReference<MyX5WebView>(mWebView);
        ARouter.getInstance().inject(this);
    }

    public JsInterface(Context mContext, MyX5WebView mWebView, String source) {
        this.mSource = source;
        this.mContext = new WeakReference<>(mContext);
        this.mWebView = new WeakReference<MyX5WebView>(mWebView);
        ARouter.getInstance().inject(this);
    }


    @JavascriptInterface
    public void login() {
        // Skips navigation once the context has been collected.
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
            // The fragment manager comes from the activity that hosts the web view.
            new ShareUtils(
                    mContext.get(),
                    Utils.getActivity(mWebView.get()).getSupportFragmentManager() ,
                    R.mipmap.ic_app_logo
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
        // Reads the app's login flag at call time, so the page sees the current state.
        return UserInfoContainer.isIsLogin();
    }

    /**
     * web 的touch事件
     */
    @JavascriptInterface
    public void touchStart() {
        // Called by the page when a touch begins so that parent views do not take the gesture;
        // touchMove hands control back to them.
        mWebView.get().requestDisallowInterceptTouchEvent(true);
    }

    @JavascriptInterface
    public void touchMove() {
        mWebView.get().requestDisallowInterceptTouchEvent(false);
    }

    @JavascriptInterface
    public void goverAffairLoginAccept(String userInfo) {
        Log.i("张三", "goverAffairLoginAccept");
        // Gson returns null for null or empty input, and the check below then does nothing;
        // malformed JSON throws JsonSyntaxException instead.
        UserLoginBean userLoginBean = new Gson().fromJson(userInfo, UserLoginBean.class);
        if (mContext.get() != null && userLoginBean != null) {

            if (goverAffairLoginService != null) {
                goverAffairLoginService.loadOtherSystemLoginOpera(userLoginBean);
            }

            // Subscribers registered for the tag event_refresh_login_status refresh their login
            // state; the posted object carries no data.
            EventBus.getDefault().post(new Object(), "event_refresh_login_status");

            // 来源包含login时关闭当前页
            if (mContext.get() instanceof Activity) {
                // The check is case-insensitive, so a source of LoginPage closes the activity and
                // NewsList does not.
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

            // A refused login closes the hosting activity first and then removes the web view's
            // cookies.
            if (mContext.get() instanceof Activity) {
                ((Activity) mContext.get()).finish();
            }

            mWebView.get().removeCookie();
        }
    }

    @JavascriptInterface
    public int getSourceId(){
        // Returns the same fixed value on every call.
        return 14;
    }


    /**
     * Injected by route path in the constructors and checked for null before use.
     */
    @Autowired(name = "/mine/service/gover_affair_login")
    GoverAffairLoginService goverAffairLoginService;


}
