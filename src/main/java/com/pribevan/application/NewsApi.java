package com.pribevan.application;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The news server's API (NewsApplication.getApi()).
 */
public interface NewsApi {

    @POST("news/comment/submit")
    BaseTask<RT<CommentResponse>> submitNewsComment(@Body GetNewsCommentRequest request);

    @POST("community/comment/submit")
    BaseTask<RT<CommentResponse>> submitCommunityComment(@Body CommunityCommentRequest request);

    /** The news search conditions. */
    @POST("news/search/conditions")
    BaseTask<RT<GetSearchConditionsResponse>> G();

    /** The forum search conditions. */
    @POST("forum/search/conditions")
    BaseTask<RT<GetSearchConditionsResponse>> y();
}
