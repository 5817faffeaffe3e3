package com.pribevan.xsb_core_net.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.app.R;
import com.fenmevik.component.commonsdk.http.Interceptor.TokenInterceptor;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.ArmsAppComponent;

/**
 * The app's core: the server address, the MVPArms AppComponent, the router and the login state.
 */
public class XSBCoreApplication extends Application implements App {

    private static XSBCoreApplication instance;
    private AppComponent appComponent;

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        appComponent = new ArmsAppComponent(this, getBaseUrl(), new TokenInterceptor());
        ARouter.init(this);
    }

    /**
     * The one setting for the server: the system property news.base.url, else R.string.news_base_url.
     */
    public String getBaseUrl() {
        return System.getProperty("news.base.url", getString(R.string.news_base_url));
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isLogin() {
        return UserInfoContainer.isIsLogin();
    }
}
