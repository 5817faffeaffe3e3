/*
 * Turns a UserLoginBean from another system into the app's PersonalInfo and makes that person
 * current. The token is written both to UserConfigUtil and to the person. UserInfoContainer
 * receives the person last, after it is fully built.
 */
package com.fenmevik.component.mine.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.commonservice.mine.GoverAffairLoginService;
import com.fenmevik.component.commonservice.mine.UserLoginBean;

/**
 * Makes the user handed over by the government-affairs web login the logged-in user.
 */
@Route(path = "/mine/service/gover_affair_login")
public class GoverAffairLoginServiceImpl implements GoverAffairLoginService {

    /**
     * Nothing needs setting up, because all the work happens per call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadOtherSystemLoginOpera(UserLoginBean bean) {
        // Only nickname, avatar, id and token are copied over; the other PersonalInfo fields are
        // left unset.
        PersonalInfo people = new PersonalInfo();
        PersonalInfo.UserBean user = new PersonalInfo.UserBean();
        user.setNickname(bean.getNickName());
        user.setAvatar(bean.getAvatar());
        people.setUser(user);
        people.setId(bean.getUserId());
        people.setToken(bean.getToken());
        UserConfigUtil.setToken(bean.getToken());
        UserInfoContainer.setPeople(people);
    }
}
