/*
 * Supplies the navigation screen's model, its three working lists and its adapter.
 */
package com.fenmevik.component.newstwo.mvp.navigation.di;

import androidx.fragment.app.Fragment;

import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationAdapter;
import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationContract;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.newstwo.mvp.request.NewsFragmentModel;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * The fragment, its presenter and its adapter share one instance of each channel list.
 */
@Module
public abstract class NewsNavigationFragmentModule {

    /**
     * Any request for the navigation contract's Model gets NewsFragmentModel.
     */
    @Binds
    abstract NewsNavigationContract.Model bindModel(NewsFragmentModel model);

    /**
     * Scoped to the fragment component, so every injection point within one component gets this
     * single instance. A new component starts with a new empty list.
     */
    @FragmentScope
    @Provides
    static List<MenuEntity.SubBean> provideSelectData() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static List<MenuEntity.OtherBean> provideUnSelectData() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static List<Fragment> provideFragments() {
        return new ArrayList<>();
    }

    /**
     * The adapter gets the view's fragment manager and the same scoped SubBean list that is
     * injected elsewhere in this component.
     */
    @FragmentScope
    @Provides
    static NewsNavigationAdapter provideAdapter(NewsNavigationContract.View view, List<MenuEntity.SubBean> data) {
        return new NewsNavigationAdapter(view.getViewFragmentManager(), data);
    }
}
