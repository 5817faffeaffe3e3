/*
 * Sends a mobile number and password to one of two endpoints and closes the screen when the server
 * accepts. The endpoint is chosen once in initData from the launching intent. The Retrofit service
 * is taken from the app component in setupActivityComponent, and each press of the submit button
 * reads both fields anew.
 */
package com.fenmevik.component.mine.mvp.register;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a new mobile number with a password, or sets a new password for a registered one,
 * as the int extra FlagName says.
 */
@Route(path = "/mine/register_and_update_pass_activity")
public class RegisterAndUpdatePassActivity extends BaseActivity {
    /**
     * Intent extra key that holds REGISTER or UPDATE_PASSWORD.
     */
    public static final String FlagName = "IntentType";
    public static final int REGISTER = 1;
    public static final int UPDATE_PASSWORD = 2;

    private DataService service;
    private boolean register;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_register;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to REGISTER, and any value other than 1 selects reset. So 2,
        // and also for example 7, both lead to resetPassword.
        register = getIntent().getIntExtra(FlagName, REGISTER) == REGISTER;
        ((TextView) findViewById(R.id.register_title)).setText(register ? R.string.mine_register : R.string.mine_reset_password);
        findViewById(R.id.register_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both fields are trimmed and sent even when empty, and the server's answer decides
        // whether they are acceptable.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", ((EditText) findViewById(R.id.register_mobile)).getText().toString().trim());
        map.put("passwd", ((EditText) findViewById(R.id.register_pwd)).getText().toString().trim());
        // register and resetPassword take the same map with mobile and passwd, so only the
        // endpoint differs.
        Observable<BaseEntity<Object>> call = register ? service.register(map) : service.resetPassword(map);
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseEntity<Object> entity) {
                        // On success the done string is shown and finish closes the screen. On a
                        // refusal the server's message is shown and the form stays open for
                        // another try.
                        ToastUtils.showShort(entity.isSuccess() ? getString(R.string.mine_done) : entity.getMsg());
                        if (entity.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
