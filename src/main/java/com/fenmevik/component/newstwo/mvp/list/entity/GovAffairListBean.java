/*
 * Reply of the government-affairs list, holding the same article rows as a channel's news list.
 */
package com.fenmevik.component.newstwo.mvp.list.entity;

import java.util.List;

public class GovAffairListBean {
    private List<NewsListEntity.ArticleBean> list;

    public List<NewsListEntity.ArticleBean> getList() {
        return list;
    }
}
