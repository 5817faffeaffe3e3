/*
 * Tells Dagger to supply LoginModel wherever the login contract's Model is injected.
 */
package com.fenmevik.component.mine.mvp.login.di;

import com.fenmevik.component.mine.mvp.login.LoginContract;
import com.fenmevik.component.mine.mvp.login.LoginModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginActivityModule {

    @Binds
    abstract LoginContract.Model bindModel(LoginModel model);
}
