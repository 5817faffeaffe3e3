/*
 * Loads a page of the user's tip-offs through the model and routes the outcome to the view: the
 * data on success, a toast plus an error call when the server refuses, and an error call alone
 * when the request fails.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyFactListPresenter extends BasePresenter<MyFactListContract.Model, MyFactListContract.View> {

    @Inject
    public MyFactListPresenter(MyFactListContract.Model model, MyFactListContract.View rootView) {
        super(model, rootView);
    }

    /** A page of the user's tip-offs (page 1 first); the loading ends before the result is shown. */
    public void getUserTips(int page) {
        mModel.getUserTips(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(entity -> {
                    mRootView.hideLoading();
                    if (entity.isSuccess()) {
                        mRootView.loadUserTipData(entity.getData());
                    } else {
                        // The server's message is shown first, then the view is told the load
                        // failed.
                        ToastUtils.showShort(entity.getMsg());
                        mRootView.loadUserTipError();
                    }
                }, error -> {
                    // The failed-request path also hides the loading, so no outcome leaves it
                    // showing.
                    mRootView.hideLoading();
                    mRootView.loadUserTipError();
                });
    }
}
