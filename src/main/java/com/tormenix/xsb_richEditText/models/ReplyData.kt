/*
 * Holds one reply as a serializable record of nullable fields, links nested user, page and quote
 * objects, and turns createdAt into a display time on each read.
 */
package com.tormenix.xsb_richEditText.models

import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import java.io.Serializable

/**
 * Java serialization writes nested fields too, so every nested type must also be Serializable for
 * a reply to serialize.
 */
data class ReplyData(
    var createdAt: String?,
    var categoryId: String?,
    var content: String?,
    var id: String?,
    var location: String?,
    var postId: String?,
    var rank: Int?,
    var zanCount: Long?,
    var isZan: Int?,
    var creatorId: String?,
    var replyId: String?,
    var replyPage: ReplyPage?,
    var simpleUser: SimpleUserData?,
    var subjectId: String?,
    var tenantId: String?,
    var postListQuoteVO: PostListQuoteVO?,
    var replyQuoteVO: ReplyQuoteVO?,
    var replyUser: SimpleUserData?
) : Serializable {
    /**
     * @return 回复展示时间
     */
    val time: String
        get() = NewsCommonUtils.displayTimeByMS(NewsCommonUtils.getTimeByYMD(createdAt))

}
