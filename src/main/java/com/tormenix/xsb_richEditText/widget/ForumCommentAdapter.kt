/*
 * Binds forum reply items into list rows showing avatar, text, origin and time, a like counter
 * and, when present, a nested list of child replies that is rendered by a second instance of this
 * adapter built with isReplyPage true. Each tap first passes a login check; if that check sends
 * the user to log in, the tapped view is kept in a field so onActivityForResult can replay the
 * click once the host forwards a successful result. Liking calls the network and only changes the
 * item and view on success. Deleting removes the item from whichever adapter backs the row's
 * nearest enclosing RecyclerView. Replying goes through the companion doReply, which opens the
 * comment input dialog.
 */
package com.tormenix.xsb_richEditText.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.daily.news.analytics.Analytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumCommentLayoutBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.request.DelReplyRequest
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.view.dialog.XSBBottomDialog_New
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.view.item.ImgTextLayout
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 帖子回复列表 展示adapter
 */
class ForumCommentAdapter(private val isReplyPage: Boolean) : BaseRecyclerAdapter<ReplyData, ForumCommentAdapter.ForumCommentViewHolder>(R.layout.forum_comment_layout) {
    /**
     * The menu dialog most recently opened from a row's more button; it is replaced on every tap.
     */
    var bottomDialog: XSBBottomDialog_New<String>? = null
    /**
     * When true, rows never show their nested reply list or the view-all link; null behaves the
     * same as false.
     */
    var isListForComment: Boolean? = null
    /**
     * The like view last tapped, kept so onActivityForResult can click it again after login.
     */
    var zanView: View? = null
    /**
     * The row root last tapped for replying, kept for the same replay after login.
     */
    var ivForumComment: View? = null
    override fun getViewHolder(itemView: View, viewType: Int): ForumCommentViewHolder {
        return ForumCommentViewHolder(itemView, viewType)
    }

    /**
     * Returns the adapter itself so the call can be chained after construction.
     */
    fun setIsListForComment(isListForComment: Boolean): ForumCommentAdapter {
        this.isListForComment = isListForComment
        return this
    }

    /**
     * Walks up the parent chain until it finds a RecyclerView, so for a row inside a nested reply
     * list it returns that inner list, not the outer one; returns null when the chain ends at a
     * non-View parent or at the top.
     */
    fun getParentRecyclerView(view: View?): RecyclerView? {
        if (view == null) {
            return null
        }
        return if (view.parent is RecyclerView) view.parent as RecyclerView else getParentRecyclerView(view.parent as? View)
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(holder: ForumCommentViewHolder, data: ReplyData?, position: Int) {
        // A null item is skipped, so the row keeps whatever it showed and whatever listeners it
        // had from its previous binding.
        if (data == null) {
            return
        }
        Glide.with(holder.mBinding.ivHeader)
                .load(data.simpleUser?.headimgurl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.mBinding.ivHeader)
        holder.mBinding.ivHeader.setOnClickListener { view -> JumpUtils.activityJump(view.context, data.simpleUser?.link) }
        EmojiUtils.setText(holder.mBinding.tvContent, data.content ?: "", null)
        holder.mBinding.tvFrom.text = "来自" + data.location + " " + data.time
        holder.mBinding.tvName.text = if (data.replyUser == null) data.simpleUser?.nickname else data.simpleUser?.nickname + " 回复 " + data.replyUser?.nickname
        holder.mBinding.itlZan.setChoose(data.isZan != null && data.isZan == 1)
        // The label is the localized default text when the count is null, zero or negative, and
        // the formatted count only when it is above zero.
        holder.mBinding.itlZan.text = when (data.zanCount) {
            null -> holder.mBinding.itlZan.context.getString(R.string.news_comment_zan_text)
            else -> {
                when {
                    (data.zanCount ?: 0) > 0 -> ForumUtils.formatCount(data.zanCount ?: 0)
                    else -> holder.mBinding.itlZan.context.getString(R.string.news_comment_zan_text)
                }
            }
        }
        holder.mBinding.itlZan.setOnClickListener { v ->
            zanView = v
            // If the login check returns true, the tap ends here and the request code tells
            // onActivityForResult which stored view to click again.
            if (RequestUtil.checkLoginAndToLogin(BaseFragment.findAttachFragmentByView(holder.mBinding.root)
                            ?: holder.mBinding.root.context, on_reply_zan_to_login)) {
                return@setOnClickListener
            }
            doLike(data, holder.mBinding.itlZan)
        }

        //评论列表条目点击事件
        holder.mBinding.root.setOnClickListener { v ->
            ivForumComment = v
            if (RequestUtil.checkLoginAndToLogin(BaseFragment.findAttachFragmentByView(v)
                            ?: v.context, on_reply_to_login)) {
                return@setOnClickListener
            }
            // On a reply page the item's replyId becomes the reply target and its own id is passed
            // as the related reply; in the top-level list the item's id is the target and the
            // related id is empty.
            doReply(data.postListQuoteVO,
                    if (isReplyPage) data.replyId else data.id,
                    (if (isReplyPage) data.id else "") ?: "",
                    data.simpleUser?.nickname, v.context as FragmentActivity)
        }

        //显示更多回复列表
        val showReply = data.replyPage?.records != null && !data.replyPage?.records!!.isEmpty() && isListForComment != true
        // Nested replies are shown only when the item has a non-empty record list and
        // isListForComment is not true.
        if (!showReply) {
            holder.mBinding.rvReply.visibility = View.GONE
        } else {
            holder.mBinding.rvReply.visibility = View.VISIBLE
            // A fresh child adapter is created on every bind; it is built with isReplyPage true,
            // so its rows get reply-page padding and no divider.
            val subCommentAdapter = ForumCommentAdapter(true)
            holder.mBinding.rvReply.adapter = subCommentAdapter
            subCommentAdapter.setData(data.replyPage?.records)
        }
        // Reply-page rows get top padding only and hide the divider, while top-level rows get
        // left, right and top padding and show the divider.
        holder.mBinding.viewLine.visibility = if (isReplyPage) View.GONE else View.VISIBLE
        if (isReplyPage) {
            holder.mBinding.root.setPadding(0, holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_top), 0, 0)
        } else {
            holder.mBinding.root.setPadding(holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_left_right), holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_top), holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_left_right), 0)
        }

        //更多回复(是否显示控制)
        holder.mBinding.rtvMoreReply.visibility = if (!showReply || data.replyPage?.total ?: 0 <= 2) View.GONE else View.VISIBLE
        // The view-all link set just above is shown only when nested replies are visible and the
        // total is above 2; with a total of 5 it shows and reads with 5, and a null total counts
        // as 0 and hides it.
        holder.mBinding.rtvMoreReply.text = "查看全部 ${data.replyPage?.total ?: 0} 条回复"
        holder.mBinding.rtvMoreReply.setOnClickListener {
            // The whole item is passed as a Serializable under the key intent_reply_data.
            JumpUtils.activityJump(holder.itemView.context, R.string.are_router_reply_list, Bundle().apply { putSerializable("intent_reply_data", data) })
        }

        //回复、删除或举报弹框
        holder.mBinding.ivForumComment.setOnClickListener { view ->
            val isMyReply = if (XSBCoreApplication.getInstance().isLogin) (data.simpleUser?.userId == XSBCoreApplication.getInstance().account.id) else false
            // The login check runs before dismissing, so if the user has to log in first, the menu
            // stays open.
            bottomDialog = XSBBottomDialog.createNewDialog(view.context, { view2, item, position, dialog ->
                if (RequestUtil.checkLoginAndToLogin(BaseFragment.findAttachFragmentByView(holder.mBinding.root)
                                ?: view.context, on_reply_dialog_to_login)) {
                    return@createNewDialog
                }
                dialog.dismiss()
                when (item) {
                    "举报" -> {
                        // Opens the report screen for this comment's id with the report type
                        // string the screen expects.
                        JumpUtils.activityJump(view2.context, R.string.are_router_forum_report, Bundle().apply {
                            putString("id", data.id)
                            putString("ReportType", "1")
                        })
                    }
                    "删除" -> {
                        // Deletion asks for confirmation first; the confirm dialog is dismissed
                        // whether or not the user confirmed.
                        XSBDialog.newInstance(holder.itemView.context, "确定删除评论吗？", null, "取消", "确定")
                                .setOnDialogClickListener { dialog2, confirm ->
                                    if (confirm) {
                                        val request = DelReplyRequest()
                                        request.ids = data.id
                                        // The failure handler shows the server's error message,
                                        // and the success handler shows a toast, sends analytics,
                                        // then removes the item from the list.
                                        CreateTaskFactory.createTask(object : NetCallBack() {
                                            @MvpNetResult(isSuccess = false)
                                            fun fail(errorMsg: String?, code: Int?) {
                                                ToastUtils.show(view2.context, errorMsg)
                                            }

                                            @MvpNetResult(isSuccess = true)
                                            fun success(response: String?) {
                                                ToastUtils.show(holder.itemView.context, holder.itemView.resources.getString(R.string.forum_comment_delete_success))

                                                //统计
                                                Analytics.create(holder.itemView.context, "A0123", "评论页", false)
                                                        .c0("删除评论")
                                                        .m0(data.postListQuoteVO?.id)
                                                        .D(data.postListQuoteVO?.categoryId)
                                                        .F(data.postListQuoteVO?.categoryName)
                                                        .n0(data.postListQuoteVO?.title)
                                                        .U(data.postListQuoteVO?.url ?: data.postListQuoteVO?.linkUrl)
                                                        .o0(if (data.postListQuoteVO != null && data.postListQuoteVO?.isReporter == 1) "C01" else "C61")
                                                        .build().send()

                                                // Looks up the list that actually holds this row, so
                                                // a deleted nested reply is removed from the child
                                                // adapter rather than from this one.
                                                val parentRecyclerView = getParentRecyclerView(holder.mBinding.root)
                                                (parentRecyclerView?.adapter as? BaseRecyclerAdapter<ReplyData, *>)?.run {
                                                    // Removal matches by equality on the captured item,
                                                    // and a full refresh follows because no position is
                                                    // tracked.
                                                    this.data.remove(data)
                                                    notifyDataSetChanged()
                                                    // Lets the owner react to the deletion, for example
                                                    // to update counts, with the row holder and the
                                                    // removed item.
                                                    delCallBackLambda?.invoke(holder, data)
                                                }
                                            }
                                        }, NetApiInstance.netApi.deleteComment(request), 0)
                                    }
                                    dialog2.dismiss()
                                }.show()
                    }
                    "回复" -> {
                        // Reuses the row's own click handler, so replying from the menu goes
                        // through the same login check and doReply call.
                        holder.mBinding.root.performClick()
                    }
                }
            }, *arrayOf<String>("回复", if (isMyReply) "删除" else "举报"))
            // The menu always has exactly two entries, reply followed by either delete or report.
            bottomDialog?.show()
        }
    }

    /**
     * Optional hook called after a successful delete; when it is null, nothing beyond the list
     * update happens.
     */
    var delCallBackLambda: ((holder: ForumCommentViewHolder, data: ReplyData) -> Unit)? = null

    /**
     * Binds the generated layout binding once per holder, so setViewData can reach every child
     * view without lookups.
     */
    inner class ForumCommentViewHolder(itemView: View, viewType: Int) : BaseRecycleViewHolder(itemView, viewType) {
        var mBinding: ForumCommentLayoutBinding

        init {
            mBinding = ForumCommentLayoutBinding.bind(itemView)
        }
    }

    /**
     * Sends the same like request for liking and unliking; the local state flips only in the
     * success handler, and failures leave the item and view unchanged.
     */
    private fun doLike(item: ReplyData, itlZan: ImgTextLayout) {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(baseResponse: BaseResponse?) {
                // The choose state is set from the old value before isZan is flipped, and the
                // count is computed from the new value after the flip.
                itlZan.setChoose(item.isZan == null || item.isZan != 1) //不存在，或非赞中
                item.isZan = if ((item.isZan == null || item.isZan != 1)) 1 else 0 //非赞中，则赞
                item.zanCount = if (item.isZan == null || item.isZan != 1) {//如果不存在，或者非赞中
                    // Example: an unliked item with count 3 becomes liked with 4; a liked item
                    // with count 3 becomes unliked with 2; a null count becomes 1 when liking and
                    // 0 when unliking.
                    if (item.zanCount == null) 0 else (item.zanCount ?: 0) - 1
                } else {
                    if (item.zanCount == null) 1 else (item.zanCount ?: 0) + 1 //赞+1
                }

                //统计
                if (item.isZan == 1) {
                    // Analytics are sent only when the tap turned the like on, not when it removed
                    // it.
                    Analytics.create(itlZan.context, "A0021", "评论页", false)
                            .c0("评论点赞")
                            .m0(item.postListQuoteVO?.id)
                            .D(item.postListQuoteVO?.categoryId)
                            .F(item.postListQuoteVO?.categoryName)
                            .n0(item.postListQuoteVO?.title)
                            .U(item.postListQuoteVO?.url ?: item.postListQuoteVO?.linkUrl)
                            .o0(if (item.postListQuoteVO != null && item.postListQuoteVO?.isReporter == 1) "C01" else "C61")
                            .build().send()
                }
                itlZan.text = when {
                    (item.zanCount ?: 0) > 0 -> ForumUtils.formatCount(item.zanCount ?: 0)
                    else -> itlZan.resources.getString(R.string.news_comment_zan_text)
                }
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {
            }
        }, NetApiInstance.netApi.likeComment(item.id), 0)
    }

    /**
     * The host must forward its activity results here, and only results that are RESULT_OK while
     * the user is logged in are acted on. Each request code replays the click on the view that was
     * stored before login.
     */
    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (XSBCoreApplication.getInstance().isLogin && resultCode == Activity.RESULT_OK) {
            if (requestCode == on_reply_dialog_to_login) {
                bottomDialog?.let {

                }
            }
            if (requestCode == on_reply_to_login) {
                ivForumComment?.run {
                    performClick()
                }
            }
            if (requestCode == on_reply_zan_to_login) {
                zanView?.run {
                    performClick()
                }
            }
        }
    }

    companion object {
        /**
         * These request codes are passed to the login check in setViewData and matched in
         * onActivityForResult.
         */
        const val on_reply_dialog_to_login = 16 //弹框登录
        const val on_reply_zan_to_login = 17 //点赞登录
        const val on_reply_to_login = 18 //回复登录
        const val on_forum_replyList_to_login = 19

        /**
         * 回复帖子
         *
         * @param forumDetailData
         * @param replyId  回复id
         * @param relationReplyId
         * @param nickname
         * @param activity
         */
        fun doReply(forumDetailData: PostListQuoteVO?, replyId: String?, relationReplyId: String?, nickname: String?, activity: FragmentActivity) {
            // Nothing happens unless the post data exists and has a non-empty id, because the
            // dialog needs that id.
            if (forumDetailData != null && !TextUtils.isEmpty(forumDetailData.id)) {
                try {
                    // Any exception raised while building or showing the dialog is printed and
                    // otherwise ignored.
                    CommentWindowDialog.newInstance(CommentDialogBean(forumDetailData.id, replyId, relationReplyId, nickname))
                            .setListener { confrim, dialog ->
                                if (confrim) {
                                    // A submission with no reply target, related reply or nickname
                                    // counts as a new comment on the article; anything else counts
                                    // as a reply, and this choice sets the page name and event
                                    // label sent to analytics.
                                    val isCommitComment = TextUtils.isEmpty(replyId) && TextUtils.isEmpty(relationReplyId) && TextUtils.isEmpty(nickname)
                                    //统计
                                    Analytics.create(activity, "A0023", if (isCommitComment) "新闻详情页" else "评论页", false)
                                            .c0(if (isCommitComment) "文章评论成功" else "发表评论成功")
                                            .m0(forumDetailData.id)
                                            .D(forumDetailData.categoryId)
                                            .F(forumDetailData.categoryName)
                                            .n0(forumDetailData.title)
                                            .U(forumDetailData.url ?: forumDetailData.linkUrl)
                                            .o0(if (forumDetailData.isReporter != null && forumDetailData.isReporter == 1) "C01" else "C61")
                                            .build().send()

                                    // The dialog closes itself only after a confirmed submission,
                                    // once analytics have been sent.
                                    dialog.dismiss()
                                }
                            }.show(activity.getSupportFragmentManager(), "CommentWindowDialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
