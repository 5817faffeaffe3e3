/*
 * Registers a LinkNewsViews provider at /common_page/service/news_views whose init does nothing,
 * so looking it up has no side effects.
 */
package com.fenmevik.component.commonpage.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonservice.commonpage.LinkNewsViews;

@Route(path = "/common_page/service/news_views")
public class LinkNewsViewsImpl implements LinkNewsViews {

    @Override
    public void init(Context context) {
    }
}
