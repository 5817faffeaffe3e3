/*
 * Sends the social account data from the launching intent, together with the typed mobile number
 * and password, to the bind endpoint. On a successful answer it stores the new token and session
 * id, builds a fresh in-memory user, posts the login-status event so that listeners such as the
 * Mine tab redraw, and closes. A refused answer or a failed request only shows a toast and keeps
 * the screen open.
 */
package com.fenmevik.component.mine.mvp.bindOauthActivity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Binds a mobile number (with a password; an already registered number needs its own) to the
 * social account of the extras, then logs that user in.
 */
public class BindOauthActivity extends BaseActivity {

    private DataService service;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_bind_oauth;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.bind_submit).setOnClickListener(v -> bind());
    }

    private void bind() {
        Map<String, String> map = new HashMap<>();
        // The four keys are the ones the bind endpoint lists; an extra that is missing from the
        // intent goes into the map as a null value.
        for (String key : new String[]{"sns_id", "sns_type", "token", "userId"}) {
            map.put(key, getIntent().getStringExtra(key));
        }
        // Both inputs are trimmed, so leading or trailing spaces in the password are dropped
        // before sending.
        map.put("mobile", ((EditText) findViewById(R.id.bind_mobile)).getText().toString().trim());
        map.put("passwd", ((EditText) findViewById(R.id.bind_pwd)).getText().toString().trim());
        service.bindMobile(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<UserLoginBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<UserLoginBean> entity) {
                        if (entity.isSuccess()) {
                            saveUser(entity.getData());
                            // The tag must equal the @Subscriber tag of the listeners, such as
                            // MineFragment.refreshLoginStatus; the payload is an empty Object.
                            EventBus.getDefault().post(new Object(), "event_refresh_login_status");
                            finish();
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

    private void saveUser(UserLoginBean bean) {
        // The token and session id are persisted first, so later requests and RefreshModel's
        // session lookup use the new login.
        UserConfigUtil.setToken(bean.getToken());
        UserConfigUtil.setSessionId(bean.getSessionId());
        PersonalInfo people = new PersonalInfo();
        PersonalInfo.UserBean user = new PersonalInfo.UserBean();
        // An empty HudongBean is set so that code reading the user's hudong part finds an object
        // instead of null.
        user.setHudong(new PersonalInfo.UserBean.HudongBean());
        user.setNickname(bean.getNickName());
        user.setAvatar(bean.getAvatar());
        user.setUsedInvitationCode(bean.getUsedInvitationCode());
        people.setUser(user);
        people.setToken(bean.getToken());
        people.setSession_id(bean.getSessionId());
        // Replaces any earlier in-memory user with this one.
        UserInfoContainer.setPeople(people);
    }
}
