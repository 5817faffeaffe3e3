/*
 * Lets the user report a forum post, comment or reply, identified by the "id" extra, with one of
 * five reasons and optional text. Checking a radio button stores the reason code in type and
 * enables the submit view. The submit click checks the reason, requires text for reason 5, builds
 * a ForumWhistleRequest and passes the chosen report call to CreateTaskFactory with request code
 * 0. ForumCommentReportCallBack receives the result.
 */
package com.tormenix.xsb_richEditText.activities

import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreActivityReportBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.request.ForumWhistleRequest
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

@Route(path = "/forum/report")
class ForumCommentReportActivity : BaseUIActivity<AreActivityReportBinding>() {
    /**
     * Read from the intent through JumpUtils on first access, and null when there is no intent.
     */
    val id: String? by lazy { intent?.let { JumpUtils.getString("id", it) } }
    private val reportType: String? by lazy { intent?.let { JumpUtils.getString("ReportType", it) } }
    /**
     * Stays null until a radio button is checked; a checked id other than rb1–rb5 keeps the
     * previous value.
     */
    var type: Int? = null//举报理由
    override fun AreActivityReportBinding.initView() {
        rgRadioGroup.setOnCheckedChangeListener { _, check ->
            when (check) {
                R.id.rb1 -> type = 1
                R.id.rb2 -> type = 2
                R.id.rb3 -> type = 3
                R.id.rb4 -> type = 4
                R.id.rb5 -> type = 5
            }
            // Enabled on every check change, so validation happens again on click.
            rtvReport.isEnabled = true
        }
        rtvReport.setOnClickListener {
            if (type == null) {
                ToastUtils.show(this@ForumCommentReportActivity, "请选择一个举报理由")
                return@setOnClickListener
            } else if (type !in 1..5) {
                ToastUtils.show(this@ForumCommentReportActivity, "请选择一个举报理由")
                return@setOnClickListener
            }
            val content: String = edtContent.text.toString()
            // Only reason 5 requires supplementary text; isEmpty rejects only an empty string, so
            // text of spaces passes.
            if (type != null && type == 5 && TextUtils.isEmpty(content)) {
                ToastUtils.show(this@ForumCommentReportActivity, "请填写其他补充说明")
                return@setOnClickListener
            }
            // The reason goes as text, for example 3 becomes "3"; id is passed as is, even when
            // null.
            val reportParam = ForumWhistleRequest(id, type.toString(), content)
            // ReportType "1" goes to reportComment; no ReportType (the post's own sheet) goes to
            // reportForum; any other value goes to reportReply.
            CreateTaskFactory.createTask(
                ForumCommentReportCallBack(this@ForumCommentReportActivity),
                if (TextUtils.equals(reportType, "1")) NetApiInstance.netApi.reportComment(reportParam) else if (reportType == null) NetApiInstance.netApi.reportForum(reportParam) else NetApiInstance.netApi.reportReply(reportParam),
                0
            )
        }
    }

    /**
     * 请求初始化数据
     */
    override fun initRequestData() {

    }

    /**
     * lifecycle观察者
     */
    override fun initObserve() {

    }

}
