/*
 * Builds a forum post detail screen as one vertical list whose header holds the post and whose
 * rows are its comments. The header shows the title with an audit tag, the author row, the HTML
 * body, the location and the comment count. setForumDetail fills the header from a
 * ForumDetailData, while setForumReply and setForumReplyFail pass pages of comments to the list.
 * Loading the next page is handed back to the hosting BaseForumDetailFragment, so fragment must be
 * set before the user reaches the end. Review mode is read once from a hosting ForumDetailActivity
 * and hides follow buttons, the comment bar and the share row; the companion helpers bind the
 * follow and like controls.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailContentLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.ForumDetailRecyclerviewLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumDetailLikeHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.view.IBaseView
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.view.RoundTextView
import com.pribevan.view.webview.BaseNativeWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ForumDetailContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Binding of the outer list layout; assigned in init before anything else touches it.
     */
    lateinit var mBinding: ForumDetailRecyclerviewLayoutBinding
    /**
     * Binding of the header layout that is added to xrvComment as a header view, so the post
     * scrolls together with the comments.
     */
    lateinit var contentLayoutBinding: ForumDetailContentLayoutBinding
    /**
     * Assigned by setForumDetail from the presenter's initHtmlWebView; null until a non-null post
     * has been bound.
     */
    var javaScriptObjectInterface:NewsJavaScriptObjectInterface<*>?=null
    /**
     * Used by loadMore to fetch the next comment page and by the follow button as the login host;
     * if it is not a BaseForumDetailFragment, reaching the end of the list requests nothing.
     */
    var fragment: Fragment? = null
    var callback: ForumDetailCallback? = null
    /**
     * Evaluated on first use and then cached, so review mode is fixed for the lifetime of this
     * view; it is false whenever the context is not a ForumDetailActivity.
     */
    private val forumVerifyLazy=lazy { (context as? ForumDetailActivity)?.isForumVerify == true }

    var forumDetailData: ForumDetailData? = null
    private var forumLikeListData: ForumLikeListData? = null
    private var replyListData: ReplyListData? = null
    /**
     * Built lazily but forced during init by setAdapter. After a deletion the count drops by one;
     * setCommentUm clamps it at zero, so a deletion at count 0 still shows 0.
     */
    val commentAdapter:ForumCommentAdapter by lazy {
        ForumCommentAdapter(false).apply {
            // 评论删除后同步更新评论数
            delCallBackLambda = { _, _ ->
                setCommentUm(commentCount - 1)
            }
        }
    }
    /**
     * Last count shown in the comment bar; after setCommentUm it is never negative.
     */
    internal var commentCount=0
    /**
     * jsjs and csscss come from the launching intent, URL-decoded, and are handed to the web view
     * in intiWebView; both stay null when the context is not an Activity.
     */
    var jsjs : String? = null
    var csscss : String? = null
    var shareCallBack:ForumDetailBottomShareCallBack?=null
    /**
     * Order matters: the outer layout is attached to this view first, then the header is inflated
     * against xrvComment only for its layout params (attach false) and registered as a header
     * before the adapter is set.
     */
    init {
        var content = LayoutInflater.from(context)
            .inflate(R.layout.forum_detail_recyclerview_layout,this,false)
        mBinding=ForumDetailRecyclerviewLayoutBinding.bind(content)
        addView(content)
        content=LayoutInflater.from(context).inflate(R.layout.forum_detail_content_layout,mBinding.xrvComment,false)
        contentLayoutBinding=ForumDetailContentLayoutBinding.bind(content)
        mBinding.xrvComment.setFlashEnable(false).setIsHuiTan(false)
        mBinding.xrvComment.addHeaderView(content)
        mBinding.xrvComment.setLayoutManager(LinearLayoutManager(context))
        mBinding.xrvComment.setAdapter(commentAdapter)

        mBinding.xrvComment.setXRecyclerViewListener(object :XRecyclerView.XRecyclerViewListener{
            override fun onFlash() {
            }

            // Always requests LoadType.MORE; the fragment is expected to answer through
            // setForumReply or setForumReplyFail with that same LoadType.
            override fun loadMore() {
                ( fragment as? BaseForumDetailFragment<*>)?.getReplyData(LoadType.MORE)
            }
        })
        jsjs = getUrlParamsString("jsjs")
        csscss = getUrlParamsString("csscss")
    }

    /**
     * Reads the intent extra for key and decodes it as UTF-8, so "a%20b" becomes "a b". Missing or
     * empty values are returned undecoded, a decoding error keeps the raw value, and a
     * non-Activity context gives null.
     */
    private fun getUrlParamsString(key: String): String? {
        var urlParams: String? = null
        if (context is Activity) {
            urlParams = JumpUtils.getString(key, (context as Activity).intent)
            if (!TextUtils.isEmpty(urlParams)) {
                try {
                    urlParams = URLDecoder.decode(urlParams, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        return urlParams
    }

    /**
     * Switches the header between the normal layout and the reporter layout, used when
     * isReporter() is 1. A null post counts as non-reporter. It runs after the rest of
     * setForumDetail, so its visibility choices override earlier ones.
     */
    private fun initHeaderIsReporter(forumDetailData: ForumDetailData?){
        val isReporter =forumDetailData?.isReporter()==1
        with(contentLayoutBinding){
            includeUser.root.isGone= isReporter
            // The location is shown only for non-reporter posts with a non-empty location; this
            // replaces the visibility set in setForumDetail.
            tvLocation.isVisible= !isReporter
                    && !forumDetailData?.getLocation().isNullOrEmpty()
            viewCommentLine.isGone=isReporter
            rtvReporter.isVisible= isReporter
            rtvReporterTime.isVisible= isReporter
            rtvReporter.text=StringBuilder().append(context.getString(R.string.app_name)).append("客户端  全民记者：")
                .append(forumDetailData?.getApiSimpleUserVO()?.nickname?:"").toString()
            // A missing view time becomes an empty string and a missing count is shown as 0, so
            // the line is never blank.
            rtvReporterTime.text= StringBuilder().append(forumDetailData?.getViewTime()?:"").append("  ").append(forumDetailData?.getViewCount()?:"0")
                .append("阅读").toString()
            // The share row appears only for reporter posts and only outside review mode.
            bottomShare.root.isVisible=isReporter &&!isForumVerify()
            // Each share button passes a fixed code from 0 to 4, together with the post, to
            // shareCallBack. Without a shareCallBack a click does nothing. The listener is
            // reattached on every bind, replacing the previous one.
            val clickListener = OnClickListener { view ->
                shareCallBack?.apply {
                    when(view.id){
                        R.id.img_share_weChat->{
                            onClick(0,forumDetailData)
                        }
                        R.id.img_share_weChatFriend->{
                            onClick(1,forumDetailData)
                        }
                        R.id.img_share_qq->{
                            onClick(2,forumDetailData)
                        }
                        R.id.img_share_dingDing->{
                            onClick(3,forumDetailData)
                        }
                        R.id.img_share_more->{
                            onClick(4,forumDetailData)
                        }
                    }
                }
            }
            bottomShare.imgShareWeChat.setOnClickListener(clickListener)
            bottomShare.imgShareWeChatFriend.setOnClickListener(clickListener)
            bottomShare.imgShareQq.setOnClickListener(clickListener)
            bottomShare.imgShareDingDing.setOnClickListener(clickListener)
            bottomShare.imgShareMore.setOnClickListener(clickListener)
        }
    }

    fun isCotent(): Boolean = false

    /**
     * Takes focus, applies the URL-supplied JS and CSS and the default text size, then hands the
     * body and the post's own script and style lists to BaseWebPresenter. The context cast to
     * IBaseView throws ClassCastException if the host does not implement it.
     */
    private fun intiWebView(webView: BaseNativeWebView, forumDetailData: ForumDetailData): NewsJavaScriptObjectInterface<*> {
        webView.requestFocus()
        webView.requestFocusFromTouch()
        webView.requestFocus(View.FOCUS_DOWN)
        webView.setUrlJsAndCss(jsjs, csscss)
        webView.setTextSize(resources.getInteger(R.integer.are_forum_default_text_size))
        return BaseWebPresenter(context as IBaseView).initHtmlWebView(
            contentLayoutBinding.webView, forumDetailData.getContent(),
            forumDetailData.getContent_js_list(), forumDetailData.getContent_css_list()
        )
    }

    /**
     * 设置评论数据
     */
    internal fun setCommentUm(commentNum: Int?) {
        // A null count becomes 0, and a negative count, for example 0 - 1 after a deletion, is
        // clamped to 0.
        commentCount=commentNum?:0
        if(commentCount<0){
            commentCount=0
        }
        contentLayoutBinding.tvComment.text = String.format("评论·%s",commentCount)
        // The comment bar is hidden when there are no comments or when in review mode.
        contentLayoutBinding.llComment.isGone=commentCount==0 || isForumVerify()
    }

    /**
     * A null post is stored but leaves the header as it was. When the post is non-null,
     * initHeaderIsReporter runs last, so its choices for the author row and the location win.
     */
    fun setForumDetail(forumDetailData: ForumDetailData?){
        this.forumDetailData = forumDetailData
        forumDetailData?.let {
            javaScriptObjectInterface=intiWebView(contentLayoutBinding.webView, forumDetailData)
            setTitleStatus(forumDetailData)
            contentLayoutBinding.tvLocation.text=forumDetailData.getLocation()
            contentLayoutBinding.tvLocation.isGone=TextUtils.isEmpty(forumDetailData.getLocation())
            setCommentUm(forumDetailData.getCommentNum())
            with(contentLayoutBinding.includeUser){
                tvAuthor.text = forumDetailData.getCreatorUserName(isForumVerify())
                Glide.with(ivHeader).load(forumDetailData.getCreatorHeader(isForumVerify()))
                    .apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivHeader)
                tvAddNotice.isGone = isForumVerify()
                // The avatar click and the follow binding are wired only when the post carries a
                // user object; otherwise tvAddNotice keeps the visibility set just above.
                if (forumDetailData.getApiSimpleUserVO() != null) {
                    ivHeader.setOnClickListener { JumpUtils.activityJump(context, forumDetailData.getApiSimpleUserVO()?.link) }
                    initAttentionText(forumDetailData.getApiSimpleUserVO(), isForumVerify(), contentLayoutBinding.includeUser.tvAddNotice, fragment, BaseForumDetailFragment.ATTENTION_REQUEST_CODE)
                }
                // Each part is appended only when it is non-empty. For example, area "A", an empty
                // time and count "12" give "来自A 12浏览".
                val stringBuilder = StringBuilder("")
                    .append(
                        if (TextUtils.isEmpty(forumDetailData.getIpArea())) {
                            ""
                        } else {
                            "来自" + forumDetailData.getIpArea() + " "
                        }
                    ).append(
                        if (TextUtils.isEmpty(forumDetailData.getViewTime())) {
                            ""
                        } else {
                            forumDetailData.getViewTime() + " "
                        }
                    ).append(
                        if (TextUtils.isEmpty(forumDetailData.getViewCount())) {
                            ""
                        } else {
                            forumDetailData.getViewCount() + "浏览"
                        }
                    )
                tvState.text=stringBuilder.toString()
            }
            initHeaderIsReporter(forumDetailData)
        }

    }

    /**
     * 设置帖子标题的审核状态标签
     */
    private fun setTitleStatus(forumDetailData: ForumDetailData){
        // The post is tagged only when it is the viewer's own post or in review mode; otherwise
        // the title is set plain.
        val showStatus=ForumDetailActivity.isSelfForum(forumDetailData) ||
                isForumVerify()
        if(showStatus){
            var name = ""
            // value pairs two colour resources for the tag, and null means no tag. A deleted post
            // overrides any audit status. Statuses 2 and 1 are tagged only in review mode,
            // statuses 0 and 5 are tagged for the owner too, and any other status leaves the title
            // untagged.
            val value =
                if (forumDetailData.getDeleted() == 1) {
                    name =  contentLayoutBinding.tvTitle.context.getString(R.string.forum_audit_del)
                    R.color._ff515961 to R.color._26ff515961
                } else
                    when (forumDetailData.getAuditStatus()) {
                        2 -> {
                            if (isForumVerify()) {
                                name =  contentLayoutBinding.tvTitle.context.getString(R.string.forum_audit_wait)
                                R.color._FFFF5900 to R.color._26FF5900
                            } else null
                        }
                        1 -> {
                            if (isForumVerify()) {
                                name =  contentLayoutBinding.tvTitle.context.getString(R.string.forum_audit_pass)
                                R.color._34B36A to R.color._2634B36A
                            } else null
                        }
                        0 -> {
                            name =  contentLayoutBinding.tvTitle.context.getString(R.string.forum_auditing)
                            R.color._FFFF5900 to R.color._26FF5900
                        }
                        5 ->{
                            name =  contentLayoutBinding.tvTitle.context.getString(R.string.forum_audit_fail)
                            // Only status 5 reveals the failure line, with the audit remark or an
                            // empty string after the prefix.
                            contentLayoutBinding.tvAuthorFail.isVisible=true
                            contentLayoutBinding.tvAuthorFail.text=String.format("审核未通过：%s",forumDetailData.getAuditRemark()?:"")
                            R.color._ffbc3327 to R.color._26bc3327
                        }
                        else -> null
                    }
            // With a tag, name is prefixed to the title, so the span below covers exactly the
            // name's characters at the start.
            val spannableString = SpannableString(
                if (value == null) forumDetailData.getTitle() else name + forumDetailData.getTitle()
            )
            value?.apply{
                if (name.isNotEmpty()) {
                    // The span gets both colours of the pair; it is applied only if a label was
                    // actually set.
                    spannableString.setSpan(TagSpan(
                        contentLayoutBinding.tvTitle.context, second, 4f, 2f, 4f, 2f, 0f, 3f, 12f, first, true, 2f
                    ), 0, name.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            contentLayoutBinding.tvTitle.text=spannableString
        }else{
            contentLayoutBinding.tvTitle.text = forumDetailData.getTitle()
        }
    }

    fun isForumVerify(): Boolean = forumVerifyLazy.value

    /**
     * 设置评论列表数据
     */
    fun setForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore:Boolean){
        // Keeps the page and passes its records, or null when the page is null, along with hasMore
        // to the list for the given load type.
        this.replyListData=replyListData
        mBinding.xrvComment.notifyComplete(loadType,replyListData?.getRecords(),hasMore)
    }
    fun setForumReplyFail(loadType: LoadType){
        // Ends the pending refresh or load for loadType and shows the load-more error text.
        mBinding.xrvComment.stopFlashOrLoad(loadType,context.getString(R.string.news_load_more_error))
    }

    private fun getTextSize(textSize: Int): Int {
        // Maps a size setting to a point size: 0 gives 16, 1 gives 18, and any other value gives
        // 20.
        return when (textSize) {
            0 -> 16
            1 -> 18
            else -> 20
        }
    }


    companion object{
        /**
         * Binds a follow button, and does nothing when userVO is null. The label and colour follow
         * isFocus == 1. The button is hidden in preview and when the logged-in account is the
         * author. A click sends a request only when checkLoginAndToLogin returns false.
         */
        fun initAttentionText(userVO: SimpleUserData?, isPreView: Boolean, textView: RoundTextView, fragment: Fragment?, requestCode: Int) {
            if (userVO == null) {
                return
            }
            val isAttention = userVO.isFocus == 1
            textView.text = if (isAttention) "已关注" else textView.resources.getString(R.string.forum_add_notice)
            textView.isVisible = !(isPreView
                    || (XSBCoreApplication.getInstance().isLogin
                    && TextUtils.equals(userVO.userId, XSBCoreApplication.getInstance().account.id)))
            textView.setRoundBg(ResourcesCompat.getColor(textView.resources, if (isAttention) R.color._9CA1A7 else R.color.color_normal_theme, null))
            textView.setOnClickListener {
                if (!RequestUtil.checkLoginAndToLogin(fragment, requestCode)) {
                    val callback: NetCallBack = object : NetCallBack() {
                        @MvpNetResult(isSuccess = true)
                        fun success(response: BaseResponse?) {
                            // The state flips only after the server succeeds, so on a failure the
                            // button keeps its old state and a toast shows the error. Because
                            // userVO is mutated in place, later binds of the same object show the
                            // new state.
                            userVO.isFocus = if (userVO.isFocus == 1) 0 else 1
                            val isAttention = userVO.isFocus == 1
                            LogUtils.log("------------initAttentionText------->$isAttention")
                            textView.text = if (isAttention) "已关注" else textView.resources.getString(R.string.forum_add_notice)
                            textView.setRoundBg(ResourcesCompat.getColor(textView.resources, if (isAttention) R.color._9CA1A7 else R.color.color_normal_theme, null))
                        }

                        @MvpNetResult(isSuccess = false)
                        fun fail(errorMsg: String?, code: Int?) {
                            ToastUtils.show(textView.context, errorMsg)
                        }
                    }
                    // The same followUser call serves both follow and unfollow; the success
                    // handler decides which state results by flipping isFocus.
                    CreateTaskFactory.createTask(callback, NetApiInstance.netApi.followUser(userVO.userId), 0)
                }
            }
        }

        /**
         * Binds the likes row, and returns with nothing bound if either the like list or the
         * binding is null. An empty list hides the avatar row, and reporter posts hide it as well.
         */
        fun setForumLikes(
            fragment: Fragment?, forumDetailData: ForumDetailData?,
            forumLikeListData: ForumLikeListData?,
            includeForum: IncludeForumLikesBinding?,
            callback: ForumDetailCallback,
            requestCode: Int
        ){
            if(forumLikeListData==null || includeForum==null){
                return
            }
            if(forumLikeListData.getRecords().isNullOrEmpty()){
                includeForum.root.isGone=true
            }else{
                includeForum.root.isGone= forumDetailData?.isReporter()==1
                val linearLayoutManager= LinearLayoutManager(fragment?.context)
                linearLayoutManager.orientation= LinearLayoutManager.HORIZONTAL
                includeForum.rvLikes.layoutManager=linearLayoutManager
                val multiTypeAdapter= MultiTypeAdapter()
                multiTypeAdapter.register(SimpleUserData::class.java, ForumDetailLikeHolder())
                multiTypeAdapter.items=if(forumLikeListData.getRecords().isNullOrEmpty())
                    emptyList<SimpleUserData>() else forumLikeListData.getRecords()!!
                includeForum.rvLikes.adapter=multiTypeAdapter
            }
            // The icon's selected state mirrors isZan() == 1 and serves as the source of truth for
            // every later click.
            includeForum.ivLike.isSelected= forumDetailData?.isZan() ==1
            includeForum.ivLike.setOnClickListener{
                if(!RequestUtil.checkLoginAndToLogin(fragment, requestCode)) {
                    (fragment?.activity as? ForumDetailActivity)?.onZanAnalytics(!includeForum.ivLike.isSelected)
                    // The failure handler undoes the optimistic flip. It restores the icon, writes
                    // zan back and notifies callback again, so the callback sees both the change
                    // and its reversal.
                    val netCallBack: NetCallBack = object:NetCallBack(){
                        @MvpNetResult(isSuccess = true, netRequestCode = 0)
                        fun success(response: BaseResponse?) {
                        }

                        @MvpNetResult(isSuccess = false, netRequestCode = 0)
                        fun fail(errorMsg: String, errorCode: Int) {
                            includeForum.ivLike.isSelected= !includeForum.ivLike.isSelected
                            forumDetailData?.setZan(if(includeForum.ivLike.isSelected) 1 else 0)
                            callback.onClickLike(includeForum.ivLike.isSelected)
                        }
                    }

                    // This is an optimistic update: the icon, zan and callback change before the
                    // request is sent. For example, an unselected icon becomes selected with zan
                    // 1, and if the request fails it returns to unselected with zan 0.
                    includeForum.ivLike.isSelected= !includeForum.ivLike.isSelected
                    if(includeForum.ivLike.isSelected){
                        forumDetailData?.setZan(1)
                    }else{
                        forumDetailData?.setZan(0)
                    }
                    callback.onClickLike(includeForum.ivLike.isSelected)
                    CreateTaskFactory.createTask(netCallBack, NetApiInstance.netApi.likeForum(ForumIdRequest(forumDetailData?.getId())), 0)
                }
            }
            includeForum.ivMore.setOnClickListener {
                // Opens the like-list route with the post id under "id"; a null post sends a null
                // id.
                val bundle=Bundle()
                bundle.putSerializable("id", forumDetailData?.getId())
                JumpUtils.activityJump(fragment, R.string.are_router_like_list, bundle)
            }
            // Runs after each layout pass. Checking both scroll directions also catches a list
            // that has been scrolled away from its start.
            includeForum.rvLikes.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 点赞头像超出一行时才显示“更多”
                    includeForum.ivMore.isVisible = includeForum.rvLikes.canScrollHorizontally(1) ||
                            includeForum.rvLikes.canScrollHorizontally(-1)
                }
            })

        }

    }
}
