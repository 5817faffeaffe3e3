/*
 * Dagger component for one my-tip-offs activity: it is built with the activity as its view and the
 * app component for shared services, and it injects the activity from the bindings of
 * MyFactListModule.
 */
package com.fenmevik.component.fact.mvp.MyFactList.di;

import com.fenmevik.component.fact.mvp.MyFactList.MyFactListActivity;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MyFactListModule.class, dependencies = AppComponent.class)
public interface MyFactListComponent {

    void inject(MyFactListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * This instance is what the presenter and the layout manager provider receive as their
         * view.
         */
        @BindsInstance
        Builder view(MyFactListContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyFactListComponent build();
    }
}
