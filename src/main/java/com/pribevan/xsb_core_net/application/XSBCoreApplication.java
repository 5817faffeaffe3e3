/*
 * Starts the app: onCreate publishes the static instance, sets up toasts, builds the MVPArms
 * AppComponent against the base URL with a token interceptor, then sets up ARouter. The login
 * state and the account are both read from UserInfoContainer. Retrofit API proxies are built on
 * demand and cached one per interface class. getInstance returns null until onCreate has run.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Application;
import android.util.SparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.app.R;
import com.core.network.BaseTask;
import com.fenmevik.component.commonsdk.http.Interceptor.TokenInterceptor;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.ArmsAppComponent;
import com.pribevan.xsb_core_net.basebean.Account;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's core: the server address, the MVPArms AppComponent, the router and the login state.
 */
public class XSBCoreApplication extends Application implements App {

    /**
     * Set in onCreate; anything calling getInstance before then gets null.
     */
    private static XSBCoreApplication instance;
    private AppComponent appComponent;
    /**
     * Cache of built API proxies keyed by interface class; it is only touched inside the
     * synchronized createApi.
     */
    private final Map<Class<?>, Object> apis = new HashMap<>();
    private final SparseArray<Object> tags = new SparseArray<>();

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        // Built after toasts are set up and before the router, using the same base URL that
        // createApi uses.
        appComponent = new ArmsAppComponent(this, getBaseUrl(), new TokenInterceptor());
        ARouter.init(this);
    }

    /**
     * The one setting for the server: the system property news.base.url, else R.string.news_base_url.
     */
    public String getBaseUrl() {
        // The resource value is used only when the system property is unset.
        return System.getProperty("news.base.url", getString(R.string.news_base_url));
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isLogin() {
        return UserInfoContainer.isIsLogin();
    }

    /** The logged-in user, made from the login's PersonalInfo; null when logged out. */
    public Account getAccount() {
        PersonalInfo people = UserInfoContainer.getPeople();
        if (people == null) {
            return null;
        }
        Account account = new Account();
        account.id = people.getId();
        // Without a user object, nick_name and image_url stay null while id is still filled.
        if (people.getUser() != null) {
            account.nick_name = people.getUser().getNickname();
            account.image_url = people.getUser().getAvatar();
        }
        return account;
    }

    public String getTENANT_ID() {
        return getString(R.string.xsb_tenant_id);
    }

    /** An app-wide setting stored under a resource id; remove also drops it. */
    public Object getTag(int key, boolean remove) {
        Object tag = tags.get(key);
        // The value is read before removal, so remove returns the stored value and then forgets
        // it.
        if (remove) {
            tags.remove(key);
        }
        return tag;
    }

    /**
     * The Retrofit API of the server at getBaseUrl() (methods return BaseTask); a logged-in
     * user's requests carry the token parameter.
     */
    public synchronized <T> T createApi(Class<T> api) {
        // Each interface is built once, each with its own OkHttpClient; later calls return the
        // cached proxy.
        if (!apis.containsKey(api)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                PersonalInfo people = UserInfoContainer.getPeople();
                // When no one is logged in, or the login has no token, the request goes out
                // unchanged.
                if (people == null || people.getToken() == null) {
                    return chain.proceed(chain.request());
                }
                // Rebuilds the URL with a token query parameter: /list?page=2 becomes
                // /list?page=2&token=abc for token abc.
                return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .addQueryParameter("token", people.getToken()).build()).build());
            }).build();
            apis.put(api, new Retrofit.Builder().baseUrl(getBaseUrl()).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new BaseTask.Factory()).build().create(api));
        }
        return api.cast(apis.get(api));
    }
}
