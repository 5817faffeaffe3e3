/*
 * Defines the MVP contract for the channel navigation screen. The View lets a presenter refresh
 * the tabs, show the error state, reach the child fragment manager and context, and hand over the
 * top advert. The Model returns RxJava Observables for the menu of a given type, for the top
 * adverts and for a sort update.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.content.Context;
import androidx.fragment.app.FragmentManager;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewsNavigationContract {


    interface View extends IView {
        void refreshTabLayout();
        void showError();
        FragmentManager getViewFragmentManager();
        Context getViewActivity();
        void getStatusViewImg(AdvertTopBean bean);
    }


    interface Model extends IModel {
        Observable<BaseEntity<List<MenuEntity>>> getNewsNavigation(String type);
        Observable<BaseEntity<List<AdvertTopBean>>> advertTop();
        Observable<BaseEntity> sort(String id,String param);
    }


}
