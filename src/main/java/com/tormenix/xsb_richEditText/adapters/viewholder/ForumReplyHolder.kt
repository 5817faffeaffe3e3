/*
 * Supplies the RecyclerView item for ReplyData, inflating the forum comment layout into an
 * MViewHolder that holds its view binding. Two private helpers work through the shared mHolder
 * field. One sends a like request and marks the like control on success. The other opens a comment
 * dialog, where isReplyTo decides whether the reply's ids are passed on.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumCommentLayoutBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.ViewHolderInflater
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.ReplyData
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumReplyHolder(private val isReplyTo:Boolean) : ViewHolderInflater<ReplyData, ForumReplyHolder.MViewHolder>() {

    /**
     * Both helpers read this field, so it must be assigned before either runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHolder: MViewHolder

    /**
     * 回帖的点赞
     */
    private fun doLike(item: ReplyData) {
        // Request code 0 links this callback's annotated success and fail handlers to this
        // request. On success the like control is set to chosen; on failure the message is only
        // logged.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(baseResponse: BaseResponse?) {
                mHolder.mBinding.itlZan.setChoose(true)
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {
                LogUtils.log("------errorMsg-------->$errorMsg")
            }
        }, NetApiInstance.netApi.likeComment(item.id), 0)
    }



    /**
     * 回复
     */
    private fun doReply(item: ReplyData) {
        try {
            // Showing the dialog needs a fragment manager, so nothing happens when the item's
            // context is not a FragmentActivity.
            if (mHolder.mBinding.root.context is FragmentActivity) {
                val fragmentActivity = mHolder.mBinding.root.context as FragmentActivity
                // With isReplyTo true the bean carries item.id and item.replyId; otherwise both
                // are empty strings. The dialog closes only when the listener reports success.
                CommentWindowDialog.newInstance(CommentDialogBean(item.postId,if(isReplyTo) item.id else "",if(isReplyTo) item.replyId else "", "")).setListener { isSuccess, dialog ->
                    if (isSuccess) {
                        dialog.dismiss()
                    }
                }.show(fragmentActivity.supportFragmentManager,"CommentWindowDialog")
            }
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is printed and goes no further.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MViewHolder {
        val view = inflater.inflate(R.layout.forum_comment_layout, parent, false)
        return MViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MViewHolder, item: ReplyData) {

    }

    inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding: ForumCommentLayoutBinding = ForumCommentLayoutBinding.bind(itemView)
    }
}
