package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** The first replies of a comment and how many it has. */
class ReplyPage(var records: List<ReplyData>?, var total: Int?) : Serializable

/** The post a comment belongs to. */
class PostListQuoteVO(
    var id: String?,
    var categoryId: String?,
    var categoryName: String?,
    var title: String?,
    var url: String?,
    var linkUrl: String?,
    var isReporter: Int?
) : Serializable

/** The comment a reply quotes. */
class ReplyQuoteVO : Serializable

/** A forum topic; title is its name on the topic chips. */
class ForumSubjectData(var id: String?, var categoryId: String?, var linkUrl: String?) : Serializable {
    var title: String? = null
}
