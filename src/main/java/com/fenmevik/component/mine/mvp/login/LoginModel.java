/*
 * Supplies the login screen's server calls through DataService: login passes the caller's form map
 * on unchanged, while oauthLogin builds the form from three social account values. Both return an
 * Observable that sends nothing until it is subscribed.
 */
package com.fenmevik.component.mine.mvp.login;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginModel extends BaseModel implements LoginContract.Model {

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<UserLoginBean>> login(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(DataService.class).login(map);
    }

    @Override
    public Observable<BaseEntity<UserLoginBean>> oauthLogin(String snsId, String snsToken, String snsType) {
        // The keys sns_id, sns_token and sns_type are the ones the oauth login endpoint lists; a
        // null argument goes into the map as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("sns_id", snsId);
        map.put("sns_token", snsToken);
        map.put("sns_type", snsType);
        return mRepositoryManager.obtainRetrofitService(DataService.class).oauthLogin(map);
    }
}
