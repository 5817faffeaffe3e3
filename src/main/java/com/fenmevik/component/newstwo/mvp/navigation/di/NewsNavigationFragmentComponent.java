/*
 * Dagger component in fragment scope with injectors for both the news and the video navigation
 * fragment. Both are built from the bindings of NewsNavigationFragmentModule and AppComponent.
 */
package com.fenmevik.component.newstwo.mvp.navigation.di;

import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationContract;
import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationFragment;
import com.fenmevik.component.newstwo.mvp.navigation.VideoNavigationFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = NewsNavigationFragmentModule.class, dependencies = AppComponent.class)
public interface NewsNavigationFragmentComponent {

    void inject(NewsNavigationFragment fragment);

    void inject(VideoNavigationFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The fragment passes itself as the view, and the module's adapter provider reads its
         * fragment manager.
         */
        @BindsInstance
        Builder view(NewsNavigationContract.View view);

        Builder appComponent(AppComponent appComponent);

        NewsNavigationFragmentComponent build();
    }
}
