/*
 * Supplies the my-tip-offs screen's model, list, adapter and layout manager. The model is bound to
 * MyFactListModel. The list and the adapter are activity scoped, so every injection within one
 * scope gets the same two instances. The layout manager has no scope and is built anew for each
 * request from the view's activity.
 */
package com.fenmevik.component.fact.mvp.MyFactList.di;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListContract;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListModel;
import com.fenmevik.component.fact.mvp.MyFactList.holder.TipHolder;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * The screen and the adapter share one list of tip-offs.
 */
@Module
public abstract class MyFactListModule {

    @Binds
    abstract MyFactListContract.Model bindModel(MyFactListModel model);

    @ActivityScope
    @Provides
    static List<Tip> provideTips() {
        // The list starts empty; rows appear only after items are added to it.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static BaseRecyclerAdapter provideAdapter(List<Tip> tips) {
        // Every view type uses the fact_item_tip layout, and each row is bound by a TipHolder.
        return new BaseRecyclerAdapter<Tip>(tips) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.fact_item_tip;
            }

            @Override
            public BaseViewHolder<Tip> getHolder(View v, int viewType) {
                return new TipHolder(v);
            }
        };
    }

    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(MyFactListContract.View view) {
        // A LinearLayoutManager lays the rows out in a single vertical column by default.
        return new LinearLayoutManager(view.getActivity());
    }
}
