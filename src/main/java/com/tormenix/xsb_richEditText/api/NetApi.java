package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumLikeListData;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.models.ReplyListData;
import com.tormenix.xsb_richEditText.request.DelReplyRequest;
import com.tormenix.xsb_richEditText.request.ForumAuditRequest;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.ForumRecoveryRequest;
import com.tormenix.xsb_richEditText.request.ForumReplyRequest;
import com.tormenix.xsb_richEditText.request.ForumWhistleRequest;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;
import com.tormenix.xsb_richEditText.response.GetRecommendTopicResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The forum API of the server (NetApiInstance.netApi).
 */
public interface NetApi {

    @POST("forum/emoji")
    BaseTask<RT<Object>> forumEmoji();

    /** Publishes, or saves a draft (auditStatus 100); the answer is the post id. */
    @POST("forum/publish")
    BaseTask<RT<String>> publishForum(@Body PublishForumRequest request);

    @POST("forum/comment/report")
    BaseTask<RT<String>> reportComment(@Body ForumWhistleRequest request);

    @POST("forum/reply/report")
    BaseTask<RT<String>> reportReply(@Body ForumWhistleRequest request);

    @POST("forum/report")
    BaseTask<RT<String>> reportForum(@Body ForumWhistleRequest request);

    /** The users who liked a post, page from 1. */
    @POST("forum/like/list")
    BaseTask<RT<ForumLikeListData>> getLikeList(@Query("current") int page, @Query("size") int size, @Query("id") String id);

    @POST("forum/topic/recommend")
    BaseTask<RT<GetRecommendTopicResponse>> getRecommendTopic(@Query("size") String size);

    /** Counts a share of a post. */
    @POST("forum/share")
    BaseTask<RT<Object>> shareForum(@Query("id") String id);

    /** Recovers a deleted post (audit). */
    @POST("forum/audit/recover")
    BaseTask<RT<String>> recoverForum(@Body ForumRecoveryRequest request);

    /** Likes or unlikes a post. */
    @POST("forum/like")
    BaseTask<RT<BaseResponse>> likeForum(@Body ForumIdRequest request);

    /** Deletes one's own post. */
    @POST("forum/delete")
    BaseTask<RT<String>> deleteForum(@Body ForumIdRequest request);

    /** Passes or fails a post (audit). */
    @POST("forum/audit")
    BaseTask<RT<String>> auditForum(@Body ForumAuditRequest request);

    /** A post's detail. */
    @POST("forum/detail")
    BaseTask<RT<ForumDetailData>> getForumDetail(@Body ForumIdRequest request);

    /** Recommends a post (audit). */
    @POST("forum/audit/recommend")
    BaseTask<RT<String>> recommendForum(@Body ForumAuditRequest request);

    /** A post's comments after the comment lastId ("" for the first page). */
    @POST("forum/comment/list")
    BaseTask<RT<ReplyListData>> getCommentList(@Query("lastId") String lastId, @Query("size") int size, @Query("id") String id);

    /** Likes or unlikes a comment. */
    @POST("forum/comment/like")
    BaseTask<RT<BaseResponse>> likeComment(@Query("id") String id);

    /** Deletes a post (audit). */
    @POST("forum/audit/delete")
    BaseTask<RT<String>> auditDeleteForum(@Body ForumAuditRequest request);

    /** Not interested in a post. */
    @POST("forum/dislike")
    BaseTask<RT<BaseResponse>> dislikeForum(@Body ForumIdRequest request);

    /** Follows or unfollows a user. */
    @POST("forum/user/follow")
    BaseTask<RT<BaseResponse>> followUser(@Query("userId") String userId);

    /** A post's detail for the audit. */
    @POST("forum/audit/detail")
    BaseTask<RT<ForumDetailData>> getAuditForumDetail(@Body ForumIdRequest request);

    /** Comments on a post or replies to a comment; the answer is the new comment. */
    @POST("forum/comment/add")
    BaseTask<RT<ReplyData>> replyForum(@Body ForumReplyRequest request);

    /** Deletes one's own comments (ids). */
    @POST("forum/comment/delete")
    BaseTask<RT<String>> deleteComment(@Body DelReplyRequest request);
}
