/*
 * Drives the news detail screen: requestNewsDetail shows loading, asks the Model for the article
 * on an I/O thread, and hands the result to the View on the main thread, either as the article or
 * as an error, with the stream bound to the View's lifecycle.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.Model, NewsDetailContract.View> {

    @Inject
    public NewsDetailPresenter(NewsDetailContract.Model model, NewsDetailContract.View rootView) {
        super(model, rootView);
    }

    public void requestNewsDetail(String newsId) {
        mRootView.showLoading();
        mModel.getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(entity -> {
                    // Only code 0 with a payload counts as success; a failed code, a null payload
                    // or a stream error all end in showError.
                    if (entity.isSuccess() && entity.getData() != null) {
                        mRootView.setView(entity.getData());
                    } else {
                        mRootView.showError();
                    }
                }, error -> mRootView.showError());
    }
}
