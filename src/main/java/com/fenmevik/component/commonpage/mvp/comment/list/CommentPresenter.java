package com.fenmevik.component.commonpage.mvp.comment.list;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches pages of comments through the model and passes them to the view on the main thread. The
 * request is bound to the view's lifecycle, so answers stop reaching a view that has ended.
 */
public class CommentPresenter extends BasePresenter<CommentContract.Model, CommentContract.View> {

    @Inject
    public CommentPresenter(CommentContract.Model model, CommentContract.View rootView) {
        super(model, rootView);
    }

    /** A page of the article's comments (page 1 first); a failed request counts as none. */
    public void getComments(int newsId, int page) {
        mModel.getComments(newsId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(entity -> {
                    // A failed entity or one with null data goes to loadErrorComment, just like a
                    // network error, while an empty list still counts as success.
                    if (entity.isSuccess() && entity.getData() != null) {
                        mRootView.loadComment(entity.getData());
                    } else {
                        mRootView.loadErrorComment();
                    }
                }, error -> mRootView.loadErrorComment());
    }
}
