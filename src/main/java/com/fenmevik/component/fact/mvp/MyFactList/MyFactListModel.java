/*
 * Fetches one page of the user's tip-offs by passing the page number to the Retrofit FactService
 * taken from the repository manager, and returns the result for the presenter to subscribe to.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.app.FactService;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class MyFactListModel extends BaseModel implements MyFactListContract.Model {

    @Inject
    public MyFactListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<List<Tip>>> getUserTips(int page) {
        // The request is sent only on subscription, and the presenter chooses its threads.
        return mRepositoryManager.obtainRetrofitService(FactService.class).getUserTips(page);
    }
}
