/*
 * Registers a MineService under the route /mine/service/auto_login, and its init does nothing.
 */
package com.fenmevik.component.mine.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonservice.mine.MineService;

@Route(path = "/mine/service/auto_login")
public class MineServiceImpl implements MineService {

    @Override
    public void init(Context context) {
    }
}
