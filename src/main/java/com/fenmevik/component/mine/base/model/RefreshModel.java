/*
 * Asks the server for the user of the stored session id and copies parts of the answer into local
 * user data. Both public methods use one private request and differ only in what they keep: the
 * token, or the nickname and avatar. The request runs on an IO thread and the values are written
 * on the main thread. A refused or empty answer changes nothing, and a failed request is only
 * logged.
 */
package com.fenmevik.component.mine.base.model;

import android.content.Context;
import android.util.Log;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * Refreshes the stored login from the server by the stored session id.
 */
public class RefreshModel {

    private final DataService service;

    public RefreshModel(Context context) {
        // The service comes from the app component reachable through the given context, so that
        // context must lead to an app that provides one.
        service = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(DataService.class);
    }

    /** Keeps the session's current token, for the requests and in the user. */
    public void getTokenBySessionId() {
        refresh(bean -> {
            // The stored token is always replaced, but the in-memory user is updated only when one
            // is held.
            UserConfigUtil.setToken(bean.getToken());
            PersonalInfo people = UserInfoContainer.getPeople();
            if (people != null) {
                people.setToken(bean.getToken());
            }
        });
    }

    /** Keeps the session user's current nickname and avatar. */
    public void getTokenBySessionId2() {
        refresh(bean -> {
            PersonalInfo.UserBean user = UserInfoContainer.getUser();
            if (user != null) {
                user.setNickname(bean.getNickName());
                user.setAvatar(bean.getAvatar());
            }
        });
    }

    /**
     * The session id is read when the request is built, so a session saved just before the call is
     * the one that is used.
     */
    private void refresh(Consumer<UserLoginBean> keep) {
        service.getUserInfo(Collections.singletonMap("session_id", UserConfigUtil.getSessionId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseEntity<UserLoginBean> entity) -> {
                    if (entity.isSuccess() && entity.getData() != null) {
                        keep.accept(entity.getData());
                    }
                }, e -> Log.w("RefreshModel", "session refresh failed", e));
    }
}
