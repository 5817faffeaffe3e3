/*
 * Shows an image-text post inside ForumDetailContentView and connects that view to the detail flow
 * of BaseForumDetailFragment. The base class delivers the post, its likes and its comments through
 * the onGet callbacks, and each one is passed straight to the content view. The share row under
 * the post is routed to the host ForumDetailActivity. The web view, its parent and its JavaScript
 * interface are exposed from the content view. Activity results that come back with the reader
 * logged in repeat the follow or like tap that started them.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.xsb_richEditTex.databinding.FragmentForumImageTextDetailBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.widget.ForumDetailBottomShareCallBack
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView

/**
 * An image-text post (postType 1): its body, author, likes and comments in ForumDetailContentView.
 */
class ForumImageTextDetailFragment : BaseForumDetailFragment<FragmentForumImageTextDetailBinding>() {

    /**
     * Null whenever the fragment has no view, so a caller that runs before the view exists or
     * after it is gone gets null and never touches the binding.
     */
    val detailContentView: ForumDetailContentView?
        get() = view?.let { mBinding.detailContentView }

    override fun FragmentForumImageTextDetailBinding.initView() {
        detailContentView.fragment = this@ForumImageTextDetailFragment
        detailContentView.shareCallBack = object : ForumDetailBottomShareCallBack {
            override fun onClick(type: Int, data: ForumDetailData?) {
                // Sharing goes through the host activity, so the tap is dropped when the fragment
                // sits in any other activity. Types 0 to 3 each pick a PlatformType; any other
                // type, such as 4, opens the toolbar's right action instead.
                val host = activity as? ForumDetailActivity ?: return
                when (type) {
                    0 -> host.sharePlatformType(PlatformType.WEIXIN, data?.id)
                    1 -> host.sharePlatformType(PlatformType.WEIXIN_CIRCLE, data?.id)
                    2 -> host.sharePlatformType(PlatformType.QQ, data?.id)
                    3 -> host.sharePlatformType(PlatformType.DINGTALK, data?.id)
                    else -> host.onToolbarRightClick()
                }
            }
        }
    }

    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        mBinding.detailContentView.setForumDetail(forumDetailData)
    }

    override fun onGetForumLikes(forumLikeListData: ForumLikeListData) {
        // LIKE_REQUEST_CODE is the code onActivityResult matches when it taps the like button
        // again, once a result comes back with the reader logged in.
        ForumDetailContentView.setForumLikes(this, forumDetailData, forumLikeListData, mBinding.detailContentView.contentLayoutBinding.includeLike, object : ForumDetailCallback {
            override fun onClickLike(isLike: Boolean) {
                // The cached post's zan is set to 1 or 0 first, so it already matches the new
                // state when getLikeList and the host's setZanNum are told about it.
                forumDetailData?.zan = if (isLike) 1 else 0
                getLikeList(true, isLike)
                (activity as? ForumDetailActivity)?.setZanNum(isLike)
            }
        }, LIKE_REQUEST_CODE)
    }

    override fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {
        mBinding.detailContentView.setForumReply(replyListData, loadType, hasMore)
    }

    override fun onGetForumReplyFail(loadType: LoadType) {
        mBinding.detailContentView.setForumReplyFail(loadType)
    }

    override fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {
        clickAddForumLikes(zanClick, isLike, detailContentView?.contentLayoutBinding?.includeLike)
    }

    override fun getWebView(): IBaseWebView? = detailContentView?.contentLayoutBinding?.webView

    override fun getWebViewParentView(): View? = detailContentView

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? = detailContentView?.javaScriptObjectInterface

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is repeated once the view is gone. Only RESULT_OK with a logged-in reader
        // counts: the comment adapter sees the result first, then a known request code repeats the
        // follow or like tap by clicking that same button.
        val content = detailContentView ?: return
        if (Activity.RESULT_OK == resultCode && XSBCoreApplication.getInstance().isLogin) {
            content.commentAdapter.onActivityForResult(requestCode, resultCode, data)
            when (requestCode) {
                ATTENTION_REQUEST_CODE -> content.contentLayoutBinding.includeUser.tvAddNotice.performClick()
                LIKE_REQUEST_CODE -> content.contentLayoutBinding.includeLike.ivLike.performClick()
            }
        }
    }
}
