package com.fenmevik.component.commonservice.mine;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Logs in with a user handed over by the government-affairs web login (provider "/mine/service/gover_affair_login").
 */
public interface GoverAffairLoginService extends IProvider {
    void loadOtherSystemLoginOpera(UserLoginBean userLoginBean);
}
