package com.fenmevik.component.commonservice.mine;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The mine module's login service (provider "/mine/service/auto_login").
 */
public interface MineService extends IProvider {
}
