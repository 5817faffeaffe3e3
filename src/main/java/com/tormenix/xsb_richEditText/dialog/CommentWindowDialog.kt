/*
 * A DialogFragment that takes the text of a new comment and posts it through NetApi.replyForum.
 * newInstance stores a CommentDialogBean in the arguments. onViewCreated reads it back to pick the
 * input hint and to fill the request's post, reply and relation ids. A send tap rejects blank
 * text, otherwise it starts the request with code 0; on success the dialog toasts, then goes to
 * the listener or dismisses.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.request.ForumReplyRequest

/**
 * The comment window: a comment on a post, or a reply to a comment ("回复 nickname"). Send posts it
 * to the server; the listener then hears true (without one the window closes).
 */
class CommentWindowDialog : DialogFragment() {

    private var listener: ((Boolean, CommentWindowDialog) -> Unit)? = null

    companion object {
        private const val ARG_BEAN = "comment_dialog_bean"

        fun newInstance(bean: CommentDialogBean): CommentWindowDialog = CommentWindowDialog().apply {
            arguments = Bundle().apply { putSerializable(ARG_BEAN, bean) }
        }
    }

    fun setListener(listener: (Boolean, CommentWindowDialog) -> Unit): CommentWindowDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.forum_comment_window, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bean is present only when the dialog was made by newInstance; otherwise the cast of
        // a null argument fails here.
        val bean = arguments?.getSerializable(ARG_BEAN) as CommentDialogBean
        val input = view.findViewById<EditText>(R.id.et_comment)
        // An empty or null nickname means a comment on the post and gets the plain hint. Any other
        // nickname makes the hint a reply prompt naming that user.
        input.hint = if (TextUtils.isEmpty(bean.nickname)) getString(R.string.forum_comment_hint) else "回复 ${bean.nickname}"
        view.findViewById<View>(R.id.tv_comment_send).setOnClickListener {
            // Whitespace-only input is rejected here, but the text sent below is the whole
            // untrimmed input, converted by EmojiUtils.getHtml.
            if (input.text.toString().trim().isEmpty()) {
                ToastUtils.show(context, getString(R.string.forum_comment_empty))
                return@setOnClickListener
            }
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(reply: ReplyData?) {
                    ToastUtils.show(context, getString(R.string.forum_comment_success))
                    // With a listener set, invoke returns Unit, which is not null, so the dialog
                    // stays open and the listener must close it. With no listener the call yields
                    // null, and the elvis branch dismisses the dialog.
                    listener?.invoke(true, this@CommentWindowDialog) ?: dismissAllowingStateLoss()
                }

                @MvpNetResult(isSuccess = false)
                fun fail(errorMsg: String?, code: Int) {
                    ToastUtils.show(context, errorMsg)
                }
            }, NetApiInstance.netApi.replyForum(ForumReplyRequest(bean.postId, bean.replyId, bean.relationReplyId,
                EmojiUtils.getHtml(input.text))), 0)
        }
    }
}
