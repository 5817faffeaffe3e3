/*
 * Declares what the my-tip-offs screen and its data source must offer: the view takes a loaded
 * page of tips or an error signal, and the model fetches one page by number.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import android.app.Activity;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

public interface MyFactListContract {

    interface View extends IView {
        void loadUserTipData(List<Tip> tips);

        void loadUserTipError();

        /**
         * The module uses this activity as the context for the list's layout manager.
         */
        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseEntity<List<Tip>>> getUserTips(int page);
    }
}
