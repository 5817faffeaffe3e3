package com.tormenix.xsb_richEditText.request

class ForumIdRequest(var id: String?)

/** An audit action: pass (auditStatus 1) or fail (5, with the remark), or the recommend tags (1 on). */
class ForumAuditRequest {
    var id: String? = null
    var auditStatus: Int? = null
    var auditRemark: String? = null
    var subjectTopTag: Int? = null
    var recommendHotTag: Int? = null
    var categoryTopTag: Int? = null
    var recommendHomeTop: Int? = null
}

class DelReplyRequest {
    var ids: String? = null
}

/** A report: type is the reason "1".."5", content the text of reason 5. */
class ForumWhistleRequest(var id: String?, var type: String, var content: String)

/** A post to publish, or a draft (auditStatus 100). */
class PublishForumRequest {
    var id: String? = null
    var categoryId: String = ""
    var subjectId: String = ""
    var title: String? = null
    var content: String? = null
    var postType: Int = 0
    var piecewiseContent: String? = null
    var subjectLabel: String? = null
    var labelIds: String? = null
    var auditStatus: Int = 0
    var location: String? = null
    var lng: String? = null
    var lat: String? = null
    var linkPic: String? = null
}

/** A comment on a post (replyId ""), or a reply to the comment replyId (relationReplyId: the reply answered in it). */
class ForumReplyRequest(var postId: String?, var replyId: String?, var relationReplyId: String?, var content: String)
