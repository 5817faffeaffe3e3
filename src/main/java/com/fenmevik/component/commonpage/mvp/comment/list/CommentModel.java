package com.fenmevik.component.commonpage.mvp.comment.list;

import com.fenmevik.component.commonpage.app.CommonPageService;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.LinkedList;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Comment data source that gets CommonPageService from the repository manager on each call. It
 * returns the comment request unchanged and leaves threading and error handling to the caller.
 */
public class CommentModel extends BaseModel implements CommentContract.Model {

    @Inject
    public CommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<LinkedList<CommentEntity>>> getComments(int newsId, int page) {
        // No scheduling is done here; CommentPresenter chooses the threads.
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).getComments(newsId, page);
    }
}
