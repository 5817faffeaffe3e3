/*
 * Shows a link-type forum post: a web view renders the post content, and a bottom-sheet comment
 * list carries a header with the author, location, view stats, likes and comment count. initView
 * sets up the web view and the sheet. Once the detail arrives, onGetForumDetail builds the
 * JavaScript bridge, inflates the header, wires the list and sets the audit badge. The later like,
 * reply and comment-count updates all write into that header, which is null until then. Activity
 * and permission results go to the web view and bridge; after a successful login the follow or
 * like tap is replayed.
 */
package com.tormenix.xsb_richEditText.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.FragmentForumLinkDetailBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeLinkCommentHeaderBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.view.IBaseView
import com.pribevan.utils.DensityUtil
import com.pribevan.view.webview.BaseWebView
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * @description 论坛链接帖子详情Fragment
 */
class ForumLinkFragment : BaseForumDetailFragment<FragmentForumLinkDetailBinding>() {

    /**
     * Holds whatever saveSubscribeEvent last stored, so getSubscribeEvent can hand it back; null
     * until the first save.
     */
    var events: Zjrb_Save_cp_subscribe_event? = null
    /**
     * Last comment count shown in the header; setCommentUm keeps it at zero or above, and each
     * comment deletion lowers it by one.
     */
    var commentCount = 0
    /**
     * Set in onGetForumDetail and null before that; the activity-result and permission forwarding
     * pass it on as it is, null included.
     */
    private var javaScriptObjectInterface: NewsJavaScriptObjectInterface<*>? = null
    var content: String? = null

    /**
     * Lazy, so the adapter and its delete hook are created on first use, when onGetForumDetail
     * attaches it to the list or onActivityResult forwards a result to it.
     */
    val commentAdapter by lazy {
        ForumCommentAdapter(false).apply {
            delCallBackLambda = ::commentDelCallBack
        }
    }

    // 评论删除后同步更新评论数
    fun commentDelCallBack(holder: ForumCommentAdapter.ForumCommentViewHolder, data: ReplyData) {
        // No server count is read here; the local count drops by one, and setCommentUm clamps it
        // so repeated deletes stop at zero.
        setCommentUm(commentCount - 1)
    }

    lateinit var adapter: MultiTypeAdapter
    /**
     * Null until onGetForumDetail inflates the header; every header update uses safe calls, so
     * calls made before then change nothing.
     */
    var headerViewBind: IncludeLinkCommentHeaderBinding? = null

    /**
     * Hands the web view and the post content to BaseWebPresenter.initUrlWebView and returns the
     * bridge it produces; the host context must be both an IBaseView and a BaseActivity, or the
     * casts throw.
     */
    private fun getJavaScriptObjectInterface(baseWebView: BaseWebView, content: String?): NewsJavaScriptObjectInterface<*> {
        return BaseWebPresenter(context as IBaseView).initUrlWebView(context as BaseActivity<*>, content, baseWebView, true)
    }

    /**
     * The badge shows only for the post's owner or in verify mode; deletion wins over auditStatus.
     * Status 1 gets a label only in verify mode, and an unlisted status leaves str null, so the
     * badge is hidden. Example: owner, deleted 0, auditStatus 5, remark "x" gives a red badge
     * reading "审核未通过：x".
     */
    private fun initAuditStatus(forumDetailData: ForumDetailData) {
        var color = R.color.white
        // Only read when str is non-empty, and every branch that sets str also sets a real colour
        // here.
        var backColor = 0
        var str: String? = null
        if (ForumDetailActivity.isSelfForum(forumDetailData) || isForumVerify) {
            if (forumDetailData.deleted == 1) {
                color = R.color._ff515961
                backColor = R.color._26ff515961
                str = resources.getString(R.string.forum_audit_del)
            } else when (forumDetailData.auditStatus) {
                2 -> {
                    color = R.color._FFFF5900
                    backColor = R.color._26FF5900
                    str = resources.getString(R.string.forum_audit_wait)
                }
                1 -> {
                    if (isForumVerify) {
                        color = R.color._34B36A
                        backColor = R.color._2634B36A
                        str = resources.getString(R.string.forum_audit_pass)
                    }
                }
                0 -> {//审核中
                    color = R.color._FFFF5900
                    backColor = R.color._26FF5900
                    str = resources.getString(R.string.forum_auditing)
                }
                5 -> {//审核不通过
                    color = R.color._ffbc3327
                    backColor = R.color._26bc3327
                    str = String.format("审核未通过：%s", forumDetailData.auditRemark);
                }
            }
            if (str.isNullOrEmpty()) {
                mBinding.rtvAuditStatus.visibility = GONE
            } else {
                mBinding.rtvAuditStatus.setTextColor(ResourcesCompat.getColor(resources, color, null))
                mBinding.rtvAuditStatus.setBackgroundColor(ResourcesCompat.getColor(resources, backColor, null))
                mBinding.rtvAuditStatus.text = str
            }
        } else {
            mBinding.rtvAuditStatus.visibility = GONE
        }
    }

    /**
     * Overridden with an empty body, so this fragment registers no network receiver.
     */
    override fun registerNetReceiver() {

    }

    //允许自动播放媒体并让网页获取焦点
    private fun initWbViewSetting(baseWebView: BaseWebView) {
        baseWebView.settings.mediaPlaybackRequiresUserGesture = false
        baseWebView.requestFocus()
        baseWebView.requestFocusFromTouch()
        baseWebView.requestFocus(View.FOCUS_DOWN)
    }

    @SuppressLint("SetTextI18n")
    fun setCommentUm(count: Int?) {
        // A null count becomes 0 and a negative one becomes 0. Example: count 1, then one
        // deletion, gives 0; the label reads "评论·0" and the comment row is hidden.
        commentCount = count ?: 0
        if (commentCount < 0) commentCount = 0
        headerViewBind?.tvComment?.text = String.format("评论·%s", commentCount)
        headerViewBind?.llComment?.visibility = if (commentCount == 0) GONE else VISIBLE

    }

    override fun getWebView(): IBaseWebView {
        return mBinding.contentView
    }

    override fun getWebViewParentView(): View {
        return mBinding.webParent
    }

    /**
     * The sheet starts collapsed; its height and visibility are fixed at the end of this method.
     */
    override fun FragmentForumLinkDetailBinding.initView() {
        initWbViewSetting(mBinding.contentView)
        val behavior = BottomSheetBehavior.from(mBinding.includeComment.root)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Tapping the sheet body only switches between hidden and collapsed; taps while expanded
        // or settling do nothing.
        mBinding.includeComment.root.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // BottomSheetBehavior reports 0 when collapsed and 1 when expanded, so the shade
                // fades in as the sheet is pulled up.
                mBinding.commentShade.alpha = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The arrow shows its selected look only in the fully expanded state.
                mBinding.includeComment.ivSliding.isSelected = newState == BottomSheetBehavior.STATE_EXPANDED
            }

        })
        // From any state other than expanded, hidden included, the arrow expands the sheet; from
        // expanded it collapses it.
        mBinding.includeComment.ivSliding.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        val screenHeight = DensityUtil.getScreenHeight(context)
        // Height is (screen − host bottom bar) × 561 / 729, multiplied before the integer
        // division. Example: 1920 − 120 = 1800 gives 1800 × 561 / 729 = 1385 px. Without a
        // ForumDetailActivity host the bar counts as 0.
        mBinding.includeComment.root.layoutParams.height = (screenHeight - ((activity as? ForumDetailActivity)?.bottomHeight ?: 0)) * 561 / 729

        //促进会认证不能评论
        mBinding.includeComment.root.visibility =
                if (isForumVerify) GONE else VISIBLE
    }

    override fun initRequestData() {

    }

    /**
     * A null detail is ignored, so the web content, header, list and badge all stay unset.
     */
    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        forumDetailData?.also {
            this.content = it.content
            javaScriptObjectInterface = getJavaScriptObjectInterface(mBinding.contentView, it.content)
            // Inflated against the list for layout params but not attached, because addHeaderView
            // below adds it.
            val headView = LayoutInflater.from(activity).inflate(R.layout.include_link_comment_header, mBinding.includeComment.rlvComment, false)
            headerViewBind = IncludeLinkCommentHeaderBinding.bind(headView)
            headerViewBind?.includeLike?.viewLikeLine?.visibility = View.INVISIBLE
            headerViewBind?.run {
                includeUser.tvAuthor.text = it.getCreatorUserName(isForumVerify)
                Glide.with(includeUser.ivHeader).load(it.getCreatorHeader(isForumVerify))
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(includeUser.ivHeader)

                //促进会进入要隐藏关注按
                includeUser.tvAddNotice.visibility = if (isForumVerify) GONE else VISIBLE
                // The avatar click and the follow-button setup are wired only when the creator
                // object exists.
                if (it.apiSimpleUserVO != null) {
                    includeUser.ivHeader.setOnClickListener { _ ->
                        JumpUtils.activityJump(this@ForumLinkFragment, it.apiSimpleUserVO?.link)
                    }
                    // ATTENTION_REQUEST_CODE passed here is the code onActivityResult matches to
                    // replay the follow tap.
                    ForumDetailContentView.initAttentionText(it.apiSimpleUserVO, isForumVerify, includeUser.tvAddNotice, this@ForumLinkFragment, ATTENTION_REQUEST_CODE)
                }
                includeUser.tvState.text = if (TextUtils.isEmpty(it.ipArea)) "" else it.ipArea
                tvLocation.text = it.location
                tvLocation.visibility = if (!TextUtils.isEmpty(it.location)) VISIBLE else View.INVISIBLE

                // Example: viewTime "3小时前" and viewCount "120" give "3小时前 120浏览"; a missing part
                // is simply dropped.
                val strDate = if (it.viewTime == null) "" else "${it.viewTime} "
                val strView = if (TextUtils.isEmpty(it.viewCount)) "" else "${it.viewCount}浏览"
                tvTimeSeed.text = String.format("%s%s", strDate, strView)

                setCommentUm(it.commentNum)
            }
            mBinding.includeComment.rlvComment.run {
                //评论设为不刷新禁止返回刷新历史
                setFlashEnable(false).setIsHuiTan(false)
                addHeaderView(headView)
                layoutManager = LinearLayoutManager(context)
                // Sets the list's own adapter, since run makes the list the nearest receiver.
                adapter = commentAdapter
                setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                    override fun onFlash() {}
                    override fun loadMore() {
                        // Fetches the next page through the base class; the result arrives in
                        // onGetForumReply or onGetForumReplyFail.
                        getReplyData(LoadType.MORE)
                    }
                })
            }
            initAuditStatus(it)
        }
    }

    override fun onGetForumLikes(forumLikeListData: ForumLikeListData) {
        // Fills the like area of the header, which is null if the detail has not arrived yet. A
        // tap updates the local zan flag, reloads the like list and updates the host's count; that
        // last step needs a ForumDetailActivity host, or the cast throws.
        ForumDetailContentView.setForumLikes(this, this.forumDetailData, forumLikeListData, headerViewBind?.includeLike, object : ForumDetailCallback {
            override fun onClickLike(isLike: Boolean) {
                forumDetailData?.also {
                    it.zan = if (isLike) 1 else 0
                }
                getLikeList(true, isLike)
                (activity as ForumDetailActivity).setZanNum(isLike)
            }
        }, LIKE_REQUEST_CODE)
    }

    override fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {
        // Hands the page's records (possibly null) and the more-pages flag to the list, which ends
        // its loading state for this load type.
        mBinding.includeComment.rlvComment.notifyComplete(loadType, replyListData?.records, hasMore)
    }

    override fun onGetForumReplyFail(loadType: LoadType) {
        // The fallback text is used when the fragment has no context, where getString cannot be
        // called.
        mBinding.includeComment.rlvComment.stopFlashOrLoad(loadType, context?.getString(R.string.news_load_more_error)
                ?: "加载失败，点击重试")
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {
    }

    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return events
    }

    override fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {
        this.events = events
    }

    override fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {
        // Builds a new presenter for each event and forwards it to the web view; the context must
        // be an IBaseView.
        BaseWebPresenter(context as IBaseView).subscribe_event(getWebView(), event, dataKey, dataValue, _cp_event)
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return javaScriptObjectInterface
    }

    /**
     * The web view and bridge see every result; the comment adapter and the replays below run only
     * for RESULT_OK while logged in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mBinding.contentView.onActivityResult(requestCode, resultCode, data)
        NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, mBinding.contentView, data)
        // Comparing with true treats a missing application instance as logged out.
        if (Activity.RESULT_OK == resultCode && XSBCoreApplication.getInstance()?.isLogin == true) {
            commentAdapter?.onActivityForResult(requestCode, resultCode, data)
            when (requestCode) {
                // ATTENTION_REQUEST_CODE is the request code passed to initAttentionText for the
                // follow button. After a successful login it replays the follow tap.
                ATTENTION_REQUEST_CODE -> {
                    headerViewBind?.includeUser?.tvAddNotice?.performClick()
                }
                // LIKE_REQUEST_CODE is the request code given to setForumLikes. The like tap is
                // replayed the same way.
                LIKE_REQUEST_CODE -> {
                    headerViewBind?.includeLike?.ivLike?.performClick()
                }
            }
        }
    }

    /**
     * Forwarded so pages running in the web view, through the view itself and the bridge, receive
     * the permission outcome.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mBinding.contentView.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, mBinding.contentView)
    }

    /**
     * Delegates to the base overload with the header's like views, which are null before the
     * detail arrives.
     */
    override fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {
        clickAddForumLikes(zanClick, isLike, headerViewBind?.includeLike)
    }

    /**
     * In verify mode the comment sheet is hidden and the web container's padding is set to zero.
     */
    override fun forumVerifyAndGoneSomeView() {
        mBinding.includeComment.root.visibility = GONE
        mBinding.webParent.setPadding(0, 0, 0, 0)
    }

}
