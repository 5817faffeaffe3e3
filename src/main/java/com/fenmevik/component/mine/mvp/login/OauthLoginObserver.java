/*
 * Handles the server reply to a third-party sign-in and routes it to the login view. Without a
 * bound phone number it saves the provisional session and opens the bind screen; otherwise it
 * completes login. A failure only shows a short toast.
 */
package com.fenmevik.component.mine.mvp.login;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;

class OauthLoginObserver extends BaseObserver<BaseEntity<UserLoginBean>> {
    /**
     * Used only to reach the presenter's view. openId and accessToken go to the bind screen as
     * sns_id and sns_token.
     */
    final LoginPresenter.AuthorizeListener listener ;
    final String openId;
    final String accessToken;

    OauthLoginObserver(LoginPresenter.AuthorizeListener listener, String openId, String accessToken) {
        this.listener = listener;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(BaseEntity<UserLoginBean> entity) {
        UserLoginBean bean = entity.getData();
        // A reply without data is dropped, and the view gets no callback.
        if(bean ==null) return;

        if(bean.getIsBindMobile() == 0){ //未绑定手机号

            // Runs before startOauthBind so the token and session id are stored before the bind
            // screen starts; userId is turned into a string with + "".
            listener.presenter.view().oauthSuccessBeforeBind(bean);
            listener.presenter.view().startOauthBind(openId , accessToken ,bean.getToken() ,
                    bean.getUserId() + "");
        }
        else { //登录直接成功
            listener.presenter.view().xlwGetTokenSuccess(bean);
        }
    }
    @Override
    public void onFail(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }
}
