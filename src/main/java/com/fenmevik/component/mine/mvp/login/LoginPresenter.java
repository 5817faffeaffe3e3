/*
 * Runs both login paths against the model and reports to the login view. login sends a form map
 * built by the caller. wxLogin, qqLogin and wbLogin start ShareSDK authorization, and its
 * AuthorizeListener passes the platform's user id and token to the model's oauthLogin, then hands
 * the reply to OauthLoginObserver. Every request runs on the io scheduler, is observed on the main
 * thread and is bound to the view's lifecycle.
 */
package com.fenmevik.component.mine.mvp.login;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Logs in with mobile and password, or signs in with a social platform and then logs in with that
 * account on the server. A refused login shows the server's message.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.LoginView> {

    /**
     * Dagger supplies the model, which LoginActivityModule binds to LoginModel, and the view that
     * was given to the component builder.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.LoginView rootView) {
        super(model, rootView);
    }

    LoginContract.LoginView view() {
        return mRootView;
    }

    /**
     * The map goes to the model unchanged, so the caller decides its keys.
     */
    public void login(Map<String, String> map) {
        mModel.login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new BaseObserver<BaseEntity<UserLoginBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserLoginBean> entity) {
                        if (entity.isSuccess()) {
                            mRootView.userLoginSuccess(entity.getData());
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Each social entry point pairs a ShareSDK platform with the snsType name that later goes to
     * oauthLogin with the platform's token.
     */
    public void wxLogin() {
        authorize(Wechat.NAME, "weixin");
    }

    public void qqLogin() {
        authorize(QQ.NAME, "qq");
    }

    public void wbLogin() {
        authorize(SinaWeibo.NAME, "weibo");
    }

    /**
     * The listener is set before authorize starts so that the platform's reply reaches it. Every
     * call attaches a new listener carrying this platform's snsType.
     */
    private void authorize(String platformName, String snsType) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new AuthorizeListener(snsType));
        platform.authorize();
    }

    /** The platform's answer: its account then logs in on the server (OauthLoginObserver). */
    class AuthorizeListener implements PlatformActionListener {
        final LoginPresenter presenter = LoginPresenter.this;
        final String snsType;

        AuthorizeListener(String snsType) {
            this.snsType = snsType;
        }

        /**
         * Authorization fills the platform's stored user id and token, and these are sent as
         * openId and accessToken. The same two values go to OauthLoginObserver together with this
         * listener.
         */
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            String openId = platform.getDb().getUserId();
            String accessToken = platform.getDb().getToken();
            mModel.oauthLogin(openId, accessToken, snsType)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new OauthLoginObserver(this, openId, accessToken));
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            ToastUtils.showShort(t.getMessage());
        }

        /**
         * A cancelled authorization shows nothing and sends nothing to the server.
         */
        @Override
        public void onCancel(Platform platform, int action) {
        }
    }
}
