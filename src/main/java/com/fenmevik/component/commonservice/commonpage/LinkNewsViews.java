package com.fenmevik.component.commonservice.commonpage;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The web pages' view service (provider "/common_page/service/news_views").
 */
public interface LinkNewsViews extends IProvider {
}
