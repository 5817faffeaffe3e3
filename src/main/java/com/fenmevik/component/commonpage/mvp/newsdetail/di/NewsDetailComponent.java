/*
 * Activity-scoped Dagger graph for the news detail screen, built on AppComponent and
 * NewsDetailModule and used to inject NewsDetailActivity.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail.di;

import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NewsDetailModule.class, dependencies = AppComponent.class)
public interface NewsDetailComponent {

    void inject(NewsDetailActivity activity);

    /**
     * Both views are bound as instances, so the detail and comment contracts can be injected from
     * one graph; build() needs view, commentView and appComponent all set first.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewsDetailContract.View view);

        @BindsInstance
        Builder commentView(CommentContract.View view);

        Builder appComponent(AppComponent appComponent);

        NewsDetailComponent build();
    }
}
