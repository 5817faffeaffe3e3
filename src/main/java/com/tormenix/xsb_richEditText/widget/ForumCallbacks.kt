package com.tormenix.xsb_richEditText.widget

import com.tormenix.xsb_richEditText.models.ForumDetailData

/** The audit bar's buttons: type is the action ("forum_audit_type_pass", ...). */
interface ForumAuditCallback {
    fun onClicked(type: String)
}

/** The post's like button was tapped: isLike is the new state. */
interface ForumDetailCallback {
    fun onClickLike(isLike: Boolean)
}

/** A share button under a reporter's post: 0 WeChat, 1 moments, 2 QQ, 3 DingTalk, 4 more. */
interface ForumDetailBottomShareCallBack {
    fun onClick(type: Int, data: ForumDetailData?)
}
