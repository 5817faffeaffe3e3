/*
 * Handles the answer to request code 0 on behalf of ForumCommentReportActivity. Success shows the
 * fixed forum_report_done string, not the returned data, and finishes the activity. Failure toasts
 * errorMsg, ignores errorCode and leaves the activity open.
 */
package com.tormenix.xsb_richEditText.activities

import com.tormenix.xsb_richEditTex.R
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult

/** The report's answer: sent closes the screen, a refusal shows the server's message. */
class ForumCommentReportCallBack(private val activity: ForumCommentReportActivity) : NetCallBack() {
    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    fun success(data: String?) {
        ToastUtils.show(activity, activity.getString(R.string.forum_report_done))
        activity.finish()
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    fun fail(errorMsg: String, errorCode: Int) {
        ToastUtils.show(activity, errorMsg)
    }
}
