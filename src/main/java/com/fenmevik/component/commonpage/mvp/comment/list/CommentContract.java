package com.fenmevik.component.commonpage.mvp.comment.list;

import android.app.Activity;

import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.LinkedList;

import io.reactivex.Observable;

/**
 * Pairs the comment list screen with its data source: the Model fetches one page of an article's
 * comments, and the View receives either that page or a failure signal.
 */
public interface CommentContract {

    interface View extends IView {
        void loadComment(LinkedList<CommentEntity> data);

        void loadErrorComment();

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseEntity<LinkedList<CommentEntity>>> getComments(int newsId, int page);
    }
}
