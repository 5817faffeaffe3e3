/*
 * Fetches one channel's news list off the main thread and hands either the article list or an
 * error to the view.
 */
package com.fenmevik.component.newstwo.mvp.list;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsListPresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {

    public NewsListPresenter(NewsListContract.Model model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    public void getNewsList(String channelId) {
        // classifyId is always sent as 0 here.
        mModel.getNewsList(channelId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(entity -> {
                    // A refused reply, missing data or a failed request all show the error state.
                    // A list that is present but null goes to showNewsList, which treats it as
                    // empty.
                    if (entity.isSuccess() && entity.getData() != null) {
                        mRootView.showNewsList(entity.getData().getList());
                    } else {
                        mRootView.showError();
                    }
                }, error -> mRootView.showError());
    }
}
