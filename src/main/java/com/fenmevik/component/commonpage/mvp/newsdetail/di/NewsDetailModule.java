/*
 * Supplies the news detail screen's graph: the two Model bindings, one comment list, the comment
 * adapter built over that list, and a ShareUtils tied to the screen's activity. Because the list
 * and adapter are activity-scoped, every injection point in one screen gets the same instances, so
 * comments added to the injected list show up in the adapter once it is notified.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail.di;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentModel;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.comment.list.holder.CommentHolder;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailContract;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailModel;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.jess.arms.di.scope.ActivityScope;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * The screen and the comment adapter share one comment list.
 */
@Module
public abstract class NewsDetailModule {

    @Binds
    abstract NewsDetailContract.Model bindModel(NewsDetailModel model);

    @Binds
    abstract CommentContract.Model bindCommentModel(CommentModel model);

    /**
     * One list per screen instance; it starts empty, so the adapter shows no rows until comments
     * are added to it.
     */
    @ActivityScope
    @Provides
    static List<CommentEntity> provideComments() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static BaseRecyclerAdapter provideAdapter(List<CommentEntity> comments) {
        return new BaseRecyclerAdapter<CommentEntity>(comments) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.commonpage_item_comment;
            }

            @Override
            public BaseViewHolder<CommentEntity> getHolder(View v, int viewType) {
                return new CommentHolder(v);
            }
        };
    }

    /**
     * Built once per screen from the bound view's activity and fragment manager, with the launcher
     * icon for the share dialog.
     */
    @ActivityScope
    @Provides
    static ShareUtils provideShareUtils(NewsDetailContract.View view) {
        return new ShareUtils(view.getActivity(), view.getNewsDetailFragmentManager(), R.mipmap.app_ic_launcher);
    }
}
