/*
 * Retrofit declarations of the news detail's server calls, each returned as an RxJava Observable
 * of the BaseEntity envelope. The relative paths resolve against the base URL of whichever
 * Retrofit instance builds the service.
 */
package com.fenmevik.component.commonpage.app;

import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonres.base.entity.BaseEntity;

import java.util.LinkedList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server calls of the news detail: the article, its comments, a new comment.
 */
public interface CommonPageService {

    @GET("publish/clt/resource/portal/v1/news_detail.jsp")
    Observable<BaseEntity<NewDetail>> getNewsDetail(@Query("id") String id);

    /**
     * Unlike the other two calls, this one takes the article id as an int.
     */
    @GET("publish/clt/resource/portal/v1/comment_list.jsp")
    Observable<BaseEntity<LinkedList<CommentEntity>>> getComments(@Query("news_id") int newsId, @Query("page") int page);

    /**
     * A form-encoded POST whose BaseEntity data is left untyped.
     */
    @FormUrlEncoded
    @POST("publish/clt/resource/portal/v1/comment_add.jsp")
    Observable<BaseEntity> addComment(@Field("news_id") String newsId, @Field("content") String content);
}
