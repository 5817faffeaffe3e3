/*
 * Fetches one article's detail by id: the Model turns the id into a call on the Retrofit
 * CommonPageService taken from the repository manager and returns the Observable unsubscribed,
 * leaving threads, lifecycle and error handling to the presenter that subscribes.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail;

import com.fenmevik.component.commonpage.app.CommonPageService;
import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;

public class NewsDetailModel extends BaseModel implements NewsDetailContract.Model {

    @Inject
    public NewsDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<NewDetail>> getNewsDetail(String newsId) {
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).getNewsDetail(newsId);
    }
}
