/*
 * Supplies network data to the news list and navigation presenters. Each method gets the
 * NewsListService Retrofit interface from the injected repository manager and returns that call's
 * Observable unchanged, with no caching, mapping or scheduler choice, so the caller handles
 * subscribing, threading and errors.
 */
package com.fenmevik.component.newstwo.mvp.request;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.NewsListService;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationContract;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment scope gives one instance per fragment component, so a single object serves both the
 * list and the navigation model contracts.
 */
@FragmentScope
public class NewsFragmentModel extends BaseModel implements NewsListContract.Model, NewsNavigationContract.Model {

    @Inject
    public NewsFragmentModel(IRepositoryManager repositoryManager) {
        // BaseModel keeps the manager, and the methods below read it as mRepositoryManager.
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<List<MenuEntity>>> getNewsNavigation(String code) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsNavigation(code);
    }

    @Override
    public Observable<BaseEntity<NewsListEntity>> getNewsList(String id, int classifyId) {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getNewsList(id, classifyId);
    }

    @Override
    public Observable<BaseEntity<GovAffairListBean>> govAffairList(String pageUrl, Map<String, String> map) {
        // pageUrl and map go to getGovAffairList as given.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).getGovAffairList(pageUrl, map);
    }

    @Override
    public Observable<BaseEntity> sort(String id, String sort) {
        // The result carries no typed payload, so callers can only check the envelope.
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).sort(id, sort);
    }

    @Override
    public Observable<BaseEntity<List<AdvertTopBean>>> advertTop() {
        return mRepositoryManager.obtainRetrofitService(NewsListService.class).advertTop();
    }
}
