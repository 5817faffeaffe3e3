/*
 * The like button's chosen state lives in isLike, and its label shows the count. setForumData
 * seeds both from the post. A tap sends likeForum for postId, and only a successful answer flips
 * isLike, redraws the button and calls the callback. A login this bar asked for comes back through
 * onActivityForResult.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.utils.ToastUtils
import com.pribevan.view.item.ImgTextLayout
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil

/**
 * The post's bottom bar: the like button with the like count. A tap (after login) likes or unlikes
 * the post on the server, then tells the callback the new state.
 */
class DetailBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface DetailBottomViewCallback {
        fun onBottomLikeClick(isLike: Boolean)

        fun onBottomCollectClick(isCollect: Boolean)
    }

    private val itlLike: ImgTextLayout
    private var callback: DetailBottomViewCallback? = null
    private var postId: String? = null
    /**
     * Local like state. It changes only when the server accepts a tap or when setForumData runs
     * without zanOnly.
     */
    private var isLike = false

    init {
        LayoutInflater.from(context).inflate(R.layout.forum_detail_bottom_view, this, true)
        itlLike = findViewById(R.id.itl_bottom_like)
        itlLike.setOnClickListener {
            // When checkLoginAndToLogin returns true, the tap stops here. LIKE_LOGIN_CODE lets
            // onActivityForResult repeat it later.
            if (RequestUtil.checkLoginAndToLogin(context, LIKE_LOGIN_CODE)) return@setOnClickListener
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(response: BaseResponse?) {
                    // Toggled only on success, so a failed request leaves the button as it was and
                    // just shows the error message.
                    isLike = !isLike
                    itlLike.setChoose(isLike)
                    callback?.onBottomLikeClick(isLike)
                }

                @MvpNetResult(isSuccess = false)
                fun fail(errorMsg: String?, code: Int) {
                    ToastUtils.show(context, errorMsg)
                }
            }, NetApiInstance.netApi.likeForum(ForumIdRequest(postId)), 0)
        }
    }

    fun setDetailBottomViewCallback(callback: DetailBottomViewCallback) {
        this.callback = callback
    }

    fun setPostId(postId: String) {
        this.postId = postId
    }

    /** Shows the post's like count; zanOnly keeps the like state this bar already holds. */
    fun setForumData(data: ForumDetailData, zanOnly: Boolean) {
        // With zanOnly, a state the bar already flipped after a tap is kept even if data still
        // holds the old zan.
        if (!zanOnly) isLike = data.isZan() == 1
        itlLike.setChoose(isLike)
        // A count above 0 goes through ForumUtils.formatCount. For example, 12345 / 1000 gives 12
        // tenths, shown as "1.2万". A count of 0, or one that failed to parse, shows the like label
        // instead.
        itlLike.text = if (data.zanNumCount > 0) ForumUtils.formatCount(data.zanNumCount.toLong()) else context.getString(R.string.news_comment_zan_text)
    }

    /** A login this bar asked for: the like tap is made again. */
    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All three checks must hold: the code is this bar's, the result is RESULT_OK, and the
        // reader is now logged in.
        if (requestCode == LIKE_LOGIN_CODE && resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin) {
            itlLike.performClick()
        }
    }

    companion object {
        const val LIKE_LOGIN_CODE = 134
    }
}
