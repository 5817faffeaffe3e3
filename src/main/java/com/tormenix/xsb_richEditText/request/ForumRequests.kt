package com.tormenix.xsb_richEditText.request

class ForumIdRequest(var id: String?)

class ForumAuditRequest {
    var id: String? = null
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
