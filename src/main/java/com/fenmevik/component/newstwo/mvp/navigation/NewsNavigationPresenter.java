/*
 * Loads the news navigation menu and a top advert for a fragment view through RxJava calls on the
 * injected model, and feeds the menu into shared lists and a pager adapter. Each request runs on
 * the IO scheduler, retries through RetryWithDelay(2, 1) (up to two retries, one second apart),
 * delivers on the main thread, and is bound to the view's lifecycle. requestNavigationData refills
 * the injected selected and unselected lists in place and then refreshes the adapter and the
 * view's tab strip. sort posts a new order and, on success, reloads the navigation for the "home"
 * key, so the tabs follow the server's order.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.app.Application;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.newstwo.app.HttpParams;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class NewsNavigationPresenter extends BasePresenter<NewsNavigationContract.Model, NewsNavigationContract.View> {
    /**
     * Receives every error that the subscribers pass up through super.onError; it is dropped in
     * onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    NewsNavigationAdapter mAdapter;
    /**
     * This list and the next are injected instances that requestNavigationData clears and refills
     * rather than replaces, so any other holder of the same instance sees the new content.
     */
    @Inject
    List<MenuEntity.SubBean> mselectData;
    @Inject
    List<MenuEntity.OtherBean> mUnselectData;
    @Inject
    List<Fragment> fragments;
    @Inject
    AppManager mAppManager;
    @Inject
    public NewsNavigationPresenter(NewsNavigationContract.Model model, NewsNavigationContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 广告
     */

    public void advertTop() {
        mModel.advertTop().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

                .doFinally(() -> {

                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<AdvertTopBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<AdvertTopBean>> listBaseEntity) {
                        List<AdvertTopBean> data = listBaseEntity.getData();
                        // Index 1 is read, so at least two items are needed; a list of three
                        // adverts hands the view the second one, and a null or shorter list leaves
                        // the view untouched.
                        if (data != null && data.size() >= 2) {
                            mRootView.getStatusViewImg(data.get(1));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Logs after the error handler has seen the error, then switches the view
                        // to its error state.
                        Log.v("---", "advertTop" + t.getMessage());
                        mRootView.showError();
                    }
                });
    }

    public void requestNavigationData(String categotyKey) {
        HttpParams.getVerifyPath(mRootView.getViewActivity(), "publish/clt/resource/portal/v1/navigation.jsp");
        mModel.getNewsNavigation(categotyKey)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

                .doFinally(() -> {

                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<MenuEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<MenuEntity>> listBaseEntity) {
                        // A null or empty result returns early, so the current tabs, and the
                        // loading state, stay as they were.
                        if (listBaseEntity.getData() == null || listBaseEntity.getData().size() == 0) {
                            return;
                        }
                        // Only the first menu entry is used: its sub list becomes the selected
                        // tabs and its other list the unselected ones.
                        List<MenuEntity.SubBean> subBeans = listBaseEntity.getData().get(0).getSub();
                        // Stops before any list is touched if the injected selected list is
                        // absent.
                        if(mselectData == null) return;
                        // Clearing first makes each load a full replacement, so repeated loads do
                        // not append duplicate tabs.
                        mselectData.clear();
                        mUnselectData.clear();
                        mselectData.addAll(subBeans);
                        mUnselectData.addAll(listBaseEntity.getData().get(0).getOther());
                        // The adapter is updated and notified before the view refreshes its tab
                        // strip, so the strip reads the new page set.
                        mAdapter.setData(mselectData);
                        mAdapter.notifyDataSetChanged();
                        mRootView.refreshTabLayout();
                        // Loading is hidden only on this non-empty path.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }

    public void sort(String sort) {
        // The first argument is fixed and only the order string varies between calls.
        mModel.sort("2", sort)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

                .doFinally(() -> {

                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            requestNavigationData("home");
                        } else {
                            // A failed reply shows the server's message and keeps the current
                            // tabs.
                            ToastUtils.showShort(baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // References are dropped only after the base class has finished its own teardown; the tab
        // lists and the fragment list are left as they are.
        super.onDestroy();
        this.mAdapter = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
