/*
 * Lets an auditor confirm one action on a post, chosen by the type string given to newInstance.
 * onViewCreated sets the title, shows the remark field only for a fail and the tag boxes only for
 * a recommend, and pre-checks each box from its tag. Confirm builds a ForumAuditRequest from those
 * inputs and passes it, with the type and the dialog, to the callback. Cancel only dismisses.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pribevan.utils.ToastUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.request.ForumAuditRequest

/** The auditor confirmed an action: request holds its choices, forumAuditType the action. */
interface ForumAuditDialogCallback {
    /**
     * The dialog does not close itself after a confirm, so an implementation that wants it gone
     * dismisses the dialog it receives.
     */
    fun onConfirm(request: ForumAuditRequest, forumAuditType: String, dialog: ForumAuditDialog)
}

/**
 * The auditor's confirm window of one action: pass, fail (with a reason), recommend (the tags:
 * topic top, hot, column top, and home top for a reporter's post when allowed) or delete.
 */
class ForumAuditDialog : DialogFragment() {
    private var type = ""
    private var postType = 1
    private var callback: ForumAuditDialogCallback? = null
    private var reporterPermissions: Boolean? = null
    private var reporter: Int? = null
    private var subjectTopTag: Int? = null
    private var recommendHotTag: Int? = null
    private var categoryTop: Int? = null
    private var homeTag: Int? = null

    companion object {
        fun newInstance(type: String, postType: Int, callback: ForumAuditDialogCallback): ForumAuditDialog =
            ForumAuditDialog().apply {
                this.type = type
                this.postType = postType
                this.callback = callback
            }
    }

    /**
     * These setters only store values that onViewCreated reads, so they take effect only when
     * called before the view is created.
     */
    fun setHasForumReporterPermissions(has: Boolean?) {
        reporterPermissions = has
    }

    fun setReporter(reporter: Int?) {
        this.reporter = reporter
    }

    fun setSubjectTopTag(tag: Int?) {
        subjectTopTag = tag
    }

    fun setRecommendHotTag(tag: Int?) {
        recommendHotTag = tag
    }

    fun setCategoryTop(tag: Int?) {
        categoryTop = tag
    }

    fun setHomeTag(tag: Int?) {
        homeTag = tag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.forum_audit_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.tv_audit_title)
        val remark = view.findViewById<EditText>(R.id.edt_audit_remark)
        val tags = view.findViewById<View>(R.id.ll_audit_tags)
        val subjectTop = view.findViewById<CheckBox>(R.id.cb_subject_top)
        val hot = view.findViewById<CheckBox>(R.id.cb_recommend_hot)
        val columnTop = view.findViewById<CheckBox>(R.id.cb_category_top)
        val homeTop = view.findViewById<CheckBox>(R.id.cb_home_top)
        title.text = when (type) {
            "forum_audit_type_pass" -> getString(R.string.forum_audit_dialog_pass)
            "forum_audit_type_fail" -> getString(R.string.forum_audit_dialog_fail)
            "forum_audit_type_recommend" -> getString(R.string.forum_audit_dialog_recommend)
            else -> getString(R.string.forum_audit_dialog_delete)
        }
        remark.visibility = if (type == "forum_audit_type_fail") View.VISIBLE else View.GONE
        tags.visibility = if (type == "forum_audit_type_recommend") View.VISIBLE else View.GONE
        // A box starts checked only when its tag is exactly 1; null or any other value leaves it
        // clear.
        subjectTop.isChecked = subjectTopTag == 1
        hot.isChecked = recommendHotTag == 1
        columnTop.isChecked = categoryTop == 1
        homeTop.isChecked = homeTag == 1
        // The home-top box shows only when reporter is 1 and the permission flag is true; a null
        // flag hides it just as false does.
        homeTop.visibility = if (reporter == 1 && reporterPermissions == true) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.tv_audit_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_audit_confirm).setOnClickListener {
            val request = ForumAuditRequest()
            // Types that match no branch, such as the delete action, leave the request as newly
            // constructed.
            when (type) {
                "forum_audit_type_pass" -> request.auditStatus = 1
                "forum_audit_type_fail" -> {
                    // The remark is required only for a fail, and its trimmed text is what the
                    // request carries.
                    if (remark.text.toString().trim().isEmpty()) {
                        ToastUtils.show(context, getString(R.string.forum_audit_remark_empty))
                        return@setOnClickListener
                    }
                    request.auditStatus = 5
                    request.auditRemark = remark.text.toString().trim()
                }
                "forum_audit_type_recommend" -> {
                    request.subjectTopTag = if (subjectTop.isChecked) 1 else 0
                    request.recommendHotTag = if (hot.isChecked) 1 else 0
                    request.categoryTopTag = if (columnTop.isChecked) 1 else 0
                    // Every box is sent as 1 or 0, including a hidden home-top box. For example,
                    // with homeTag 1 but reporter 0, the hidden box is still checked, so the
                    // request carries recommendHomeTop 1.
                    request.recommendHomeTop = if (homeTop.isChecked) 1 else 0
                }
            }
            callback?.onConfirm(request, type, this)
        }
    }
}
