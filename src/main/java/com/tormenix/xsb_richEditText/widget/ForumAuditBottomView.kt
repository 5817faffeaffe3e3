/*
 * A LinearLayout that inflates the post audit button bar and forwards each button click to
 * callback as a fixed string key such as "forum_audit_type_edit". Button visibility comes from two
 * layers: setForumAuditType sets every button from the page type, and the has...Permissions
 * methods only ever hide buttons. Because setForumAuditType can set a button back to VISIBLE,
 * calling it after a permission method can reveal a button the permission check hid, so the
 * permission calls need to come after the type is set. callback is read at click time, so it may
 * be assigned before or after the view is built.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailAuditLayoutBinding

/**
 * 说明: 帖子审核底部View
 */
class ForumAuditBottomView : LinearLayout {
    /**
     * Assigned in the constructor, so it is initialized for every instance built through it.
     */
    lateinit var mBinding: ForumDetailAuditLayoutBinding

    /** 类型 **/
    private var forumAuditType = 0

    /** 按钮点击回调 **/
    var callback: ForumAuditCallback? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.forum_detail_audit_layout, this, true)
            .let { it ->
                mBinding = ForumDetailAuditLayoutBinding.bind(it)
                // 编辑
                mBinding.tvEdit.setOnClickListener {
                    // With no callback set, the click does nothing.
                    callback?.onClicked("forum_audit_type_edit")
                }
                // 删除
                mBinding.tvDelete.setOnClickListener {
                    callback?.onClicked("forum_audit_type_delete")
                }
                // 恢复
                mBinding.tvRecover.setOnClickListener {
                    callback?.onClicked("forum_audit_type_recover")
                }
                // 推荐
                mBinding.tvRecommend.setOnClickListener {
                    callback?.onClicked(
                        "forum_audit_type_recommend"
                    )
                }
                // 通过
                mBinding.tvPass.setOnClickListener {
                    callback?.onClicked("forum_audit_type_pass")
                }
                // 不通过
                mBinding.tvFail.setOnClickListener {
                    callback?.onClicked("forum_audit_type_fail")
                }
            }
    }

    /** 帖子页-是否有编辑权限 **/
    fun hasForumEditPermissions(hasEditPermissions: Boolean) {
        // Passing true leaves the current visibility unchanged rather than showing the button.
        if (!hasEditPermissions) {
            // 无编辑权限 隐藏编辑按钮
            mBinding.tvEdit.visibility = View.GONE
        }
    }

    /** 帖子页-是否有操作权限(根据权限确定按钮的显示隐藏) **/
    fun hasForumOperatePermissions(hasOperatePermissions: Boolean) {
        // Edit and recommend are not touched here; they have their own permission methods.
        if (!hasOperatePermissions) {
            // 无操作权限 恢复，删除，通过，拒绝都隐藏
            mBinding.tvRecover.visibility = View.GONE
            mBinding.tvDelete.visibility = View.GONE
            mBinding.tvFail.visibility = View.GONE
            mBinding.tvPass.visibility = View.GONE
        }
    }

    /** 帖子页-是否有推荐权限 **/
    fun hasForumRecommendPermissions(hasRecommendPermissions: Boolean) {
        if (!hasRecommendPermissions) {
            // 无推荐权限 隐藏推荐按钮
            mBinding.tvRecommend.visibility = View.GONE
        }
    }

    /**
     * Same effect as assigning callback directly.
     */
    fun setForumAuditCallback(callback: ForumAuditCallback) {
        this.callback = callback
    }

    /**
     * Example: type 1 shows edit, delete, fail and recommend; type 5 shows edit, delete and pass;
     * type 4 shows only recover. Any other value shows edit, delete, fail and pass.
     */
    fun setForumAuditType(forumAuditType: Int) {
        this.forumAuditType = forumAuditType
        if (this::mBinding.isInitialized) { // 绑定尚未初始化时不处理
            // 只有审核拒绝页面才显示恢复
            mBinding.tvRecover.visibility =
                if (forumAuditType == 4) View.VISIBLE else View.GONE

            // 拒绝页面无删除
            mBinding.tvDelete.visibility =
                if (forumAuditType != 4) View.VISIBLE else View.GONE
            // 拒绝页面无编辑
            mBinding.tvEdit.visibility =
                if (forumAuditType != 4) View.VISIBLE else View.GONE
            // 拒绝页面和类型5页面无不通过
            mBinding.tvFail.visibility =
                if (forumAuditType != 4 && forumAuditType != 5) View.VISIBLE else View.GONE
            // 拒绝页面和类型1页面无通过
            mBinding.tvPass.visibility =
                if (forumAuditType != 4 && forumAuditType != 1) View.VISIBLE else View.GONE

            // 仅在类型1页面才有推荐
            mBinding.tvRecommend.visibility =
                if (forumAuditType == 1) View.VISIBLE else View.GONE
        }
    }

}
