/*
 * Declares what the channel list screen shows and where its data comes from. The view receives
 * either an article list or an error state. The model fetches either a channel's news list or a
 * page of government-affairs articles from a given URL.
 */
package com.fenmevik.component.newstwo.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NewsListContract {

    interface View extends IView {
        void showNewsList(List<NewsListEntity.ArticleBean> list);

        void showError();
    }

    interface Model extends IModel {
        Observable<BaseEntity<NewsListEntity>> getNewsList(String id, int classifyId);

        Observable<BaseEntity<GovAffairListBean>> govAffairList(String pageUrl, Map<String, String> map);
    }
}
