package com.pribevan.application;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.NewsSearchRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;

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
    BaseTask<RT<GetSearchConditionsResponse>> getNewsSearchConditions();

    /** The forum search conditions. */
    @POST("forum/search/conditions")
    BaseTask<RT<GetSearchConditionsResponse>> getForumSearchConditions();

    /** The hot articles of the search. */
    @POST("news/search/hot")
    BaseTask<RT<NewsHotSearchResponse>> getHotSearch();

    /** The recommended search keywords. */
    @POST("news/search/keywords")
    BaseTask<RT<NewsHotSearchResponse>> getKeyWordSearch();

    /** A page of articles and forum posts that match the request. */
    @POST("news/search/list")
    BaseTask<RT<NewsListResponse>> getKeyWordSearchResult(@Body NewsSearchRequest request);
}
