package com.fenmevik.component.commonpage.mvp.newsdetail;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Pairs the news detail screen with its data source: the Model loads one article by id, and the
 * View either gets it through setView or is told to show an error. The View also exposes its
 * FragmentManager and its Activity.
 */
public interface NewsDetailContract {

    interface View extends IView {
        void setView(NewDetail newDetail);

        void showError();

        FragmentManager getNewsDetailFragmentManager();

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseEntity<NewDetail>> getNewsDetail(String newsId);
    }
}
