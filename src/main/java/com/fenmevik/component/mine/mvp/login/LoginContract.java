package com.fenmevik.component.mine.mvp.login;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    interface LoginView extends IView {
        void loginSuccess(PersonalInfo info);

        /** Logged in with mobile and password. */
        void userLoginSuccess(UserLoginBean bean);

        /** Logged in with a social account that has a mobile number. */
        void xlwGetTokenSuccess(UserLoginBean bean);

        /** A social account without a mobile number: its session, before binding one. */
        void oauthSuccessBeforeBind(UserLoginBean bean);

        void startOauthBind(String snsId, String snsToken, String token, String userId);
    }

    interface Model extends IModel {
        Observable<BaseEntity<UserLoginBean>> login(Map<String, String> map);

        Observable<BaseEntity<UserLoginBean>> oauthLogin(String snsId, String snsToken, String snsType);
    }
}
