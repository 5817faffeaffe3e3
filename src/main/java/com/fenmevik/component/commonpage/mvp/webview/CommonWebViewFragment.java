/*
 * Shows a web page inside a lazily loaded fragment. ARouter.inject, run from
 * setupFragmentComponent, fills the route arguments and service fields, and ButterKnife binds the
 * web view and status bar spacer. When the base class triggers lazyLoadData, loadWebview
 * configures the view from those fields, loads url and records a reading event. A JsInterface is
 * exposed to page scripts, and a touch listener decides from where a touch starts whether parent
 * views may intercept it.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.statusbar.StatusBarHeightView;
import com.fenmevik.component.commonservice.commonpage.LinkNewsViews;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.jess.arms.di.component.AppComponent;

/**
 * desc   : 简单的WebView界面
 */
@Route(path = "/common_page/common_page_webview_fragment")
public class CommonWebViewFragment extends BaseLazyLoadFragment {

    @BindView(R2.id.web_view)
    MyX5WebView webView;
    @BindView(R2.id.top)
    StatusBarHeightView statusBarHeightView;

    @Autowired(name = "/common_page/service/news_views")
    LinkNewsViews linkNewsViews;

    /**
     * The required flag only drives a log message in the injector; a missing url is logged and
     * left null.
     */
    @Autowired(name = "url", required = true)
    String url;
    @Autowired(name = "title", required = true)
    String title;

    /**
     * Compared with BLOCK33 and BLOCK70 to choose which reading event is tracked.
     */
    @Autowired(name = "type")
    String type;

    /**
     * Sent along with whichever reading event is tracked.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "content", required = true)
    String content;

    @Autowired(name = "source")
    String source;//来源


    @Autowired(name = "unhide")
    boolean unHide;//为true时显示statusBarHeightView

    @Autowired(name = "userAgent")
    String userAgent;

    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    @Override
    protected int getLayoutId() {
        return R.layout.commonpage_fragment_webview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void lazyLoadData() {
        loadWebview();
    }

    private void loadWebview() {
        // Cookies are removed before loading only when the user is not logged in; a logged-in user
        // keeps them.
        if (!UserInfoContainer.isIsLogin()) {
            webView.removeCookie();
        }

        if (unHide) {
            statusBarHeightView.setVisibility(View.VISIBLE);
        } else {
            statusBarHeightView.setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge as AndroidJsInterface. source is passed on so that an
        // accepted login from a login-sourced page can close the activity.
        webView.addJavascriptInterface(new JsInterface(getActivity(), webView, source), "AndroidJsInterface");

        // The suffix is appended only if the agent does not already contain it, so repeated loads
        // do not stack it. For example, agent "X" with userAgent " app" becomes "X app" once, and
        // later calls leave it unchanged.
        if (!TextUtils.isEmpty(userAgent) && !webView.getSettings().getUserAgentString().contains(userAgent)) {
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + userAgent);
        }

        Log.i("张三", "url=" + url);
        webView.loadUrl(url);

        //埋点
        if ((TextUtils.equals(type, "BLOCK33") || TextUtils.equals(type, "BLOCK70")) && pointService != null) {
            pointService.track(PointBehavior.ReadPaper, id);
        }else {
            if (pointService != null)
                pointService.track(PointBehavior.ReadNews, id);
        }
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event sets the intercept flag; later moves keep whatever it chose.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect outRect = new Rect();
                    getActivity().getWindowManager().getDefaultDisplay().getRectSize(outRect);
                    Log.v("---zs",event.getX()+"ZS");
                    // Touches starting more than 20 px from either screen edge keep the parent
                    // from intercepting. For example, on a 1080 px wide display x = 500 stays with
                    // the web view, while x = 10 or x = 1070 lets the parent take it.
                    if(event.getX()>20&&event.getX()<outRect.right-20){
                        webView.requestDisallowInterceptTouchEvent(true);
                    }else {

                        webView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the web view still process the event itself.
                return false;
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Autowired fields through the ARouter injector; loadWebview reads those
        // fields.
        ARouter.getInstance().inject(this);
    }


}
