/*
 * Dagger component that injects LoginActivity within activity scope. It draws shared objects from
 * AppComponent and binds the model through LoginActivityModule.
 */
package com.fenmevik.component.mine.mvp.login.di;

import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.component.mine.mvp.login.LoginContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LoginActivityModule.class, dependencies = AppComponent.class)
public interface LoginActivityComponent {

    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view instance bound here is the one LoginPresenter receives.
         */
        @BindsInstance
        Builder view(LoginContract.LoginView view);

        Builder appComponent(AppComponent appComponent);

        LoginActivityComponent build();
    }
}
