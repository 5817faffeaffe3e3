/*
 * Shows one forum post: it loads the post from the network and hosts a detail fragment, in reader
 * mode or in audit mode, chosen by the route path of the launching intent. onInterceptCreate reads
 * the id and tenant from the intent. initRequestData then fetches the post, rejects posts the
 * reader may not see and sends drafts to an editor. It then stores forumDetailData, starts
 * page-stay analytics, builds the bottom bars and adds the fragment. The web-view and lifecycle
 * hooks pass calls to that fragment only after forumDetailFragment is initialized, and the share,
 * like, collect and audit actions read forumDetailData, which stays null until the load succeeds.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import cn.daily.news.analytics.Analytics
import com.alibaba.android.arouter.facade.annotation.Route
import cn.daily.news.listen.AbsPlayerCallbacks
import cn.daily.news.listen.AudioPlayer
import cn.daily.news.listen.AudioPlayerCompat
import com.amap.api.location.AMapLocation
import com.core.network.BaseTask
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityForumDetailBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.dialog.ForumAuditDialog
import com.tormenix.xsb_richEditText.dialog.ForumAuditDialogCallback
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.fragment.ForumImageTextDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.ForumAuditRequest
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.ForumRecoveryRequest
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.DetailBottomView
import com.tormenix.xsb_richEditText.widget.ForumAuditCallback
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.dialog.ShareUtil
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener
import com.pribevan.utils.AnimUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ShareUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.web.IWebView
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicViewHolder

@Route(path = "/forum/detail")
class ForumDetailActivity : BaseUIActivity<ActivityForumDetailBinding>(), IWebView {
    /**
     * True only when the launching intent has a data URI whose path equals the audit route string.
     * A null data URI gives false, so a launch without one uses reader mode. Because the value is
     * lazy, it is read once and stays fixed for the life of the activity.
     */
    val isForumVerify: Boolean by lazy { intent.data?.path == getString(R.string.are_router_ImageText_detail_Verify) }
    /**
     * The transaction is begun on first access, and every later read returns that same object. The
     * success path of initRequestData adds the detail fragment to it and commits it.
     */
    val fragmentTransaction: FragmentTransaction by lazy { supportFragmentManager.beginTransaction() }
    /**
     * Set from the intent's "id" extra by initParam and empty when there is none. It is the id
     * sent in the detail request and the fallback id for the edit, recover and audit calls.
     */
    var forumId: String = ""
    /**
     * Assigned only when the detail request returns a post that can be shown. Every forwarding
     * method checks isInitialized first, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var forumDetailFragment: BaseForumDetailFragment<*>
    /**
     * Built from the loaded post's title, share link and picture. While it is null,
     * sharePlatformType does nothing.
     */
    var shareBean: UMengToolsInit.ShareBean? = null
    var tenantId: String = ""
    var forumDetailData: ForumDetailData? = null
    var analytics: Analytics? = null
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null
    /**
     * Measured height of bottomView, written by the runnable that initBottomBars posts. It is 0
     * until that runnable has run.
     */
    var bottomHeight = 0
    /**
     * Kept so that onRequestPermissionsResult can pass permission results to the dialog while it
     * is showing.
     */
    var shareDialog: ShareDialog? = null
    /**
     * Only the most recently registered audio callback is held here, and onDestroy removes that
     * one.
     */
    var playerCallbacks: AbsPlayerCallbacks? = null

    companion object {
        const val has_DRAFT = "has_DRAFT"
        /**
         * Null or empty ids send nothing. Otherwise the shareForum request goes to the task
         * factory with only a context, so no handler in this class sees its result.
         */
        fun doShareTask(id: String?, context: Context) {
            if (!TextUtils.isEmpty(id)) CreateTaskFactory.createTask(NetApiInstance.netApi.shareForum(id), context)
        }

        /**
         * Called from the onResult of both the share-dialog listener and sharePlatformType. It
         * shows a success toast and then records the share event.
         */
        fun shareSuccess(id: String?, shareMedia: PlatformType?, fData: ForumDetailData?, context: Context) {
            ToastUtils.show(context, "分享成功")
            onShareResultAnalytics(context, shareMedia, fData)
        }

        /**
         * True when the user is logged in and the post author's userId equals the account id. A
         * null post or author gives a null left side, which matches only when the account id is
         * also null.
         */
        fun isSelfForum(fData: ForumDetailData?): Boolean {
            return XSBCoreApplication.getInstance().run { isLogin && fData?.apiSimpleUserVO?.userId == account.id }
        }

        /**
         * A null platform is the copy-link path: it selects a different event code and label and
         * leaves the platform field null. Otherwise the label and the platform field use the
         * platform's display name. The URL field falls back to linkUrl when url is null.
         */
        fun onShareResultAnalytics(context: Context, shareMedia: PlatformType?, data: ForumDetailData?) {
            Analytics.create(context, if (shareMedia == null) "A0030" else "A0022", "新闻详情页", false)
                .c0(if (shareMedia == null) "复制链接" else "分享到${ShareUtils.getPlatformName(shareMedia)}成功")
                .p(if (shareMedia == null) null else ShareUtils.getPlatformName(shareMedia))
                .m0(data?.id)
                .C(data?.categoryId)
                .F(data?.categoryName)
                .n0(data?.title)
                .U(data?.url ?: data?.linkUrl)
                .o0(if (data?.isReporter() == 1) "C01" else "C61")
                .build().send()
        }
    }

    /**
     * Each extra is copied only when JumpUtils returns non-null, so a missing extra keeps the
     * empty-string default.
     */
    private fun initParam(intent: Intent?) {
        intent?.let {
            JumpUtils.getString("id", it)?.let { id -> forumId = id }
            JumpUtils.getString("tenantId", it)?.let { id -> tenantId = id }
        }
    }

    /**
     * Calls made before the detail fragment exists are dropped, not queued. The same holds for
     * every isInitialized guard below.
     */
    override fun registerNetReceiver() {
        if (this::forumDetailFragment.isInitialized) forumDetailFragment.registerNetReceiver()
    }

    override fun subscribe_event(filter: String?, subscribe: String?, id: String?, _cp_event: String?) {
        if (this::forumDetailFragment.isInitialized)
            forumDetailFragment.subscribe_event(filter, subscribe, id, _cp_event)
    }

    /**
     * Returns null before the post loads, so onBackPressed and onDestroy act as though there is no
     * web view.
     */
    override fun getWebView(): IBaseWebView? {
        return if (this::forumDetailFragment.isInitialized) forumDetailFragment.getWebView() else null
    }

    override fun getWebViewParentView(): View? {
        return if (this::forumDetailFragment.isInitialized) forumDetailFragment.getWebViewParentView() else null
    }

    override fun disMissProgress() {
        LogUtils.log("------disMissProgress----------->")
        // For an image-text fragment whose web view is a View, the web view fades in from its
        // window position with x shifted by 10. After 300 ms the comment list scrolls to item 0
        // with offset 10, and only then does the loading view stop. Every other branch stops the
        // loading view at once.
        if (this::forumDetailFragment.isInitialized && forumDetailFragment is ForumImageTextDetailFragment) {
            val outLocation = IntArray(2)
            val webView = forumDetailFragment.getWebView()
            if (webView is View) {
                webView.getLocationInWindow(outLocation)
                //数据加载完
                AnimUtils.fadeIn(webView, outLocation[0] + 10, outLocation[1])
                ((forumDetailFragment as? ForumImageTextDetailFragment)?.detailContentView?.mBinding?.xrvComment)?.run {
                    postDelayed({
                        (layoutManager as? LinearLayoutManager)?.run {
                            scrollToPositionWithOffset(0, 10)
                        }
                        mBinding.loadingView.stopLoading()
                    }, 300)

                } ?: mBinding.loadingView.stopLoading()
            } else mBinding.loadingView.stopLoading()
        } else {
            mBinding.loadingView.stopLoading()
        }
    }

    override fun disMissProgressError(errorMsg: String?, netRequestCode: Int) {
        super.disMissProgressError(errorMsg, netRequestCode)
    }

    override fun initObserve() {
        // A like click goes to the fragment if it exists and always updates the local count.
        // Collect clicks are ignored here.
        mBinding.detailBottom.setDetailBottomViewCallback(object : DetailBottomView.DetailBottomViewCallback {
            override fun onBottomLikeClick(isLike: Boolean) {
                if (this@ForumDetailActivity::forumDetailFragment.isInitialized)
                    forumDetailFragment.onClickLike(isLike)
                setZanNum(isLike)
            }

            override fun onBottomCollectClick(isCollect: Boolean) {
            }
        })
    }

    override fun ActivityForumDetailBinding.initView() {
        rightIcon?.visibility = View.VISIBLE
        // A tap on the loading view retries by calling initRequestData again.
        mBinding.loadingView.setListener { initRequestData(); false }
        //右侧暂时屏蔽
        rightIcon?.visibility = View.GONE
    }

    override fun initRequestData() {
        // The last createTask argument is 0, the same netRequestCode that both annotated handlers
        // declare. isForumVerify decides whether the audit endpoint or the normal endpoint is
        // used.
        showProgressDialog("正在获取详情...")
        with(NetApiInstance.netApi) {
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(error: String, code: Int) {
                    ToastUtils.show(this@ForumDetailActivity, error)
                    // Replaces the loading view with the 404 page and the server's error text,
                    // after showing the same text as a toast.
                    mBinding.loadingView.stopLoadingError(R.mipmap.defaultpage_404, error, true)
                }

                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(data: ForumDetailData?) {
                    // A null body does nothing: no fragment is added, no error page is shown and
                    // the activity stays open.
                    if (data != null) {
                        // In reader mode, another user's post is shown only when auditStatus is 1
                        // and isShow() is not 0. Otherwise a "post does not exist" toast is shown
                        // and the activity closes. The author's own posts and audit mode skip this
                        // check, so they can be opened in any status.
                        if (!isForumVerify && !isSelfForum(data)) {
                            if (data.auditStatus != 1 || data.isShow() == 0) {
                                ToastUtils.show(this@ForumDetailActivity, "帖子不存在")
                                finish()
                                return
                            }
                        }


                        // auditStatus 100 opens an editor with has_DRAFT set to 1 and closes this
                        // screen. On the first load forumDetailData is not yet assigned, so the
                        // bundle id falls back to forumId.
                        if (data.auditStatus == 100) {
                            val bundle = Bundle()
                            bundle.putString("id", this@ForumDetailActivity.forumDetailData?.id ?: this@ForumDetailActivity.forumId)
                            bundle.putInt(has_DRAFT, 1)
                            // postType 2 opens the link-post editor. Type 1 and any other value
                            // open the image-text editor.
                            when (data.postType) {
                                2 -> JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_post_link_forum, bundle)
                                else -> //1,其他
                                    JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_post_ImageText_forum, bundle)
                            }
                            finish()
                            return
                        }


                        // This runs before forumDetailData is assigned, so it reads the data
                        // parameter.
                        showTitleVoice(data)
                        rightIcon?.visibility = if (isForumVerify) View.GONE else View.VISIBLE
                        // This must be assigned before onPageStart and initBottomBars, because both
                        // read forumDetailData rather than the data parameter.
                        forumDetailData = data
                        onPageStart()
                        shareBean = UMengToolsInit.ShareBean(data.title, data.shareLinkUrl, data.pic, resources.getString(R.string.forum_detail_share_content))

                        initBottomBars(data)
                        // Only link posts (postType 2) put the post title in the toolbar.
                        if (data.postType == 2) setTitle(data.title)//链接帖

                        fragmentTransaction.add(
                            R.id.frg_container,
                            BaseForumDetailFragment.getInstance(data).also { forumDetailFragment = it }).commitAllowingStateLoss()
                    }
                }
            }, if (isForumVerify) getAuditForumDetail(ForumIdRequest(forumId)) else getForumDetail(ForumIdRequest(forumId)), 0)
        }
    }

    private fun setBottomIconStatus(setZanOnly: Boolean) {
        // Does nothing while forumDetailData is null. setZanOnly is passed through to the bottom
        // view.
        forumDetailData?.apply { mBinding.detailBottom.setForumData(this, setZanOnly) }
    }

    fun setZanNum(isZan: Boolean) {
        forumDetailData?.apply {
            // Worked example: with zanNumCount 5, a like gives "6" and an unlike gives "4". With
            // zanNumCount 0, an unlike computes -1, which is clamped to "0". The bottom view is
            // then refreshed with setZanOnly true.
            zanNum = when {
                isZan -> (zanNumCount + 1).toString()
                (zanNumCount - 1) < 0 -> "0"
                else -> (zanNumCount - 1).toString()
            }
        }
        setBottomIconStatus(true)
    }

    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? =
        if (this::forumDetailFragment.isInitialized) forumDetailFragment.getSubscribeEvent() else null

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? =
        if (this::forumDetailFragment.isInitialized) forumDetailFragment.getJavaScriptObjectInterface() else null
    override fun isOnCallBackLocation() = true

    override fun onLocationCallBack(location: AMapLocation?, error: Int) {
        // The location goes to the fragment's web view through the static helper, and the error
        // code is ignored. Before the post loads the location is dropped.
        if (this::forumDetailFragment.isInitialized) NewsJavaScriptObjectInterface.onLocationCallBack(forumDetailFragment.getWebView(), location)
    }

    override fun saveSubscribeEvent(subscribeEvent: Zjrb_Save_cp_subscribe_event?) {

        if (this::forumDetailFragment.isInitialized) forumDetailFragment.saveSubscribeEvent(subscribeEvent)
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {
        if (this::forumDetailFragment.isInitialized) forumDetailFragment.onLoadUrlTitle(view, title)
    }

    override fun onInterceptCreate(): Boolean {
        // The extras are read before super, so forumId and tenantId are already set when the base
        // class continues creation.
        initParam(intent)
        return super.onInterceptCreate()
    }

    //region 分割线，埋点
    fun onPageStart() {
        // The page-stay event is built from forumDetailData and stored, not sent. If the post has
        // not loaded yet, every post field is null.
        analyticsBuilder = Analytics.create(applicationContext, "APS0010", "新闻详情页", true)
            .c0("页面停留时长")
            .m0(forumDetailData?.id)
            .C(forumDetailData?.categoryId)
            .F(forumDetailData?.categoryName)
            .n0(forumDetailData?.title)
            .U(forumDetailData?.url ?: forumDetailData?.linkUrl)
            .o0(if (forumDetailData?.isReporter() == 1) "C01" else "C61")
        analytics = analyticsBuilder?.build()
    }

    override fun onPause() {
        super.onPause()
        // Calls h() on the stored event and clears it, so each resume starts a fresh one. A second
        // pause with no resume in between does nothing.
        analytics?.h()
        analytics = null
    }

    override fun onResume() {
        super.onResume()
        // When this runs before the post has loaded, the success handler calls onPageStart again
        // and replaces this event with one that has the post fields.
        onPageStart()
    }
    //endregion


    fun onZanAnalytics(zan: Boolean) {
        // Only likes are recorded. An unlike sends no event.
        if (zan) {
            Analytics.create(applicationContext, "A0021", "新闻详情页", false)
                .c0("点击点赞")
                .m0(forumDetailData?.id)
                .C(forumDetailData?.categoryId)
                .F(forumDetailData?.categoryName)
                .n0(forumDetailData?.title)
                .U(forumDetailData?.url ?: forumDetailData?.linkUrl)
                .o0(if (forumDetailData?.isReporter() == 1) "C01" else "C61")
                .build().send()
        }
    }

    fun onCollectionAnalytics(collection: Boolean) {
        // Collecting and cancelling a collection use different event codes and labels. The other
        // fields are the same as in the like event.
        Analytics.create(applicationContext, if (collection) "A0024" else "A0124", "新闻详情页", false)
            .c0(if (collection) "点击收藏" else "取消收藏")
            .m0(forumDetailData?.id)
            .C(forumDetailData?.categoryId)
            .F(forumDetailData?.categoryName)
            .n0(forumDetailData?.title)
            .U(forumDetailData?.url ?: forumDetailData?.linkUrl)
            .o0(if (forumDetailData?.isReporter() == 1) "C01" else "C61")
            .build().send()
    }

    //region 分割线，审核
    fun initBottomBars(data: ForumDetailData?) {
        // Audit mode shows the audit bar and hides the reader bar. The audit type is 4 when
        // deleted is 1, and otherwise auditStatus, or 0 for a null post. For example, deleted 1
        // with auditStatus 1 gives 4, and deleted 0 with auditStatus 2 gives 2. Each permission
        // flag defaults to false when the post is null.
        if (isForumVerify) {
            mBinding.auditBottom.visibility = View.VISIBLE
            mBinding.detailBottom.visibility = View.GONE
            mBinding.auditBottom.setForumAuditType(if (data?.deleted == 1) 4 else data?.auditStatus ?: 0)
            mBinding.auditBottom.hasForumRecommendPermissions(data?.hasForumRecommendPermissions() ?: false)
            mBinding.auditBottom.hasForumEditPermissions(data?.hasForumEditPermissions() ?: false)
            mBinding.auditBottom.hasForumOperatePermissions(data?.hasForumOperatePermissions() ?: false)
            mBinding.auditBottom.callback = object : ForumAuditCallback {
                // "edit" opens the editor that matches postType and closes this screen. "recover"
                // sends a recovery request. Every other type opens ForumAuditDialog for that type.
                override fun onClicked(type: String) {
                    when (type) {
                        "forum_audit_type_edit" -> forumDetailData?.run {
                            when (postType) {
                                2 -> JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_post_link_forum, Bundle().apply { putString("id", forumDetailData?.id ?: forumId) })
                                else -> //1,其他
                                    JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_post_ImageText_forum, Bundle().apply { putString("id", forumDetailData?.id ?: forumId) })
                            }
                            finish()
                        }

                        "forum_audit_type_recover" -> CreateTaskFactory.createTask(object : NetCallBack() {
                            @MvpNetResult(isSuccess = false)
                            fun fail(error: String?, code: Int) {
                                ToastUtils.show(this@ForumDetailActivity, error)
                            }

                            @MvpNetResult(isSuccess = true)
                            fun success(response: String?) {
                                // Shows the server's reply and closes the screen on success. A
                                // failure only shows a toast.
                                ToastUtils.show(this@ForumDetailActivity, response)
                                finish()
                            }
                        }, NetApiInstance.netApi.recoverForum(ForumRecoveryRequest().setId(forumDetailData?.id ?: forumId)), 0)
                        else -> ForumAuditDialog.newInstance(type, data?.postType ?: 1, object : ForumAuditDialogCallback {
                            override fun onConfirm(request: ForumAuditRequest, forumAuditType: String, dialog: ForumAuditDialog) {
                                // The request always carries forumId, even when the loaded post
                                // has an id. Pass and fail share auditForum, recommend and delete
                                // have their own endpoints, and any other type sends nothing.
                                request.id = forumId
                                when (forumAuditType) {
                                    "forum_audit_type_pass", "forum_audit_type_fail" -> doAuditWork(dialog, NetApiInstance.netApi.auditForum(request))
                                    "forum_audit_type_recommend" -> doAuditWork(dialog, NetApiInstance.netApi.recommendForum(request))
                                    "forum_audit_type_delete" -> doAuditWork(dialog, NetApiInstance.netApi.auditDeleteForum(request))
                                }
                            }
                        }).apply {
                            setHasForumReporterPermissions(data?.hasForumReporterPermissions())
                            setReporter(data?.isReporter())
                            setSubjectTopTag(data?.subjectTopTag)
                            setRecommendHotTag(data?.recommendHotTag)
                            setCategoryTop(data?.categoryTopTag)
                            setHomeTag(data?.recommendHomeTop)
                        }.show(supportFragmentManager, "ForumAuditDialogTag")
                    }
                }
            }
        } else {
            // Reader mode: the bottom bar is always shown on other users' posts. On the user's own
            // post it is shown only when auditStatus is 1, so an own post with status 0 has no
            // bar.
            mBinding.detailBottom.visibility = if (isSelfForum(data)) {
                if (data?.auditStatus == 1) View.VISIBLE else View.GONE
            } else View.VISIBLE
            mBinding.detailBottom.setPostId(forumId)
            mBinding.auditBottom.visibility = View.GONE
            setBottomIconStatus(false)
        }
        // Posted so the height is read after the pending layout pass, not while the bars are still
        // being set up.
        mBinding.bottomView.post { bottomHeight = mBinding.bottomView.measuredHeight }
    }

    fun doAuditWork(dialog: ForumAuditDialog, task: BaseTask<RT<String>>?) {
        // A null task does nothing. On failure only a toast is shown and the dialog stays open. On
        // success the dialog is dismissed and the activity closes.
        task?.run {
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = false)
                fun fail(error: String?, errorCode: Int) {
                    ToastUtils.show(this@ForumDetailActivity, error)
                }

                @MvpNetResult(isSuccess = true)
                fun success(str: String?) {
                    ToastUtils.show(this@ForumDetailActivity, str)
                    dialog.dismissAllowingStateLoss()
                    finish()
                }
            }, this, 0)
        }
    }
    //endregion

    override fun onToolbarVoiceClick() {
        // Does nothing until the post has loaded. The post is played with the current time in
        // milliseconds.
        forumDetailData?.run {
            AudioPlayerCompat.play(this, System.currentTimeMillis())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to UMengTools first, then to the fragment if it exists, and always
        // to the bottom view.
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        if (this::forumDetailFragment.isInitialized) forumDetailFragment.onActivityResult(requestCode, resultCode, data)
        mBinding.detailBottom.onActivityForResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back moves through the web view's history first and closes the activity only when there
        // is no earlier page or no web view.
        if (getWebView()?.canGoBack() == true) getWebView()?.goBack()
        else super.onBackPressed()
    }

    //region 分割线，分享
    override fun onToolbarRightClick() {
        // Does nothing until the post has loaded. Sharing is allowed on other users' posts and on
        // the user's own posts only when auditStatus is 1.
        forumDetailData?.run {
            //是否允许分享
            val canShare = when {
                isSelfForum(this) -> auditStatus == 1
                else -> true
            }
            // Own post with auditStatus 0: only delete. Own post with any other status: edit and
            // delete. Another user's post: report and not-interested.
            val gridOperates = when {
                isSelfForum(this) -> when (auditStatus) {
                    0 -> arrayOf(XSBBottomGridDialog.newItem(R.mipmap.app_share_icon_del_dialog, "删除"))
                    else -> arrayOf(
                        XSBBottomGridDialog.newItem(R.mipmap.app_share_icon_edit_dialog, "编辑"),
                        XSBBottomGridDialog.newItem(R.mipmap.app_share_icon_del_dialog, "删除"))
                }

                //不是自己发的
                else -> arrayOf(
                    XSBBottomGridDialog.newItem(R.mipmap.app_share_icon_report_dialog, "举报"),
                    XSBBottomGridDialog.newItem(R.mipmap.app_share_icon_dislike_dialog, "不感兴趣"))
            }

            // onStart reports the share to the server, onResult shows the success toast and
            // records analytics, and onError shows a failure toast.
            shareDialog = ShareUtil.showShareDialog(this@ForumDetailActivity, shareBean, object : UMengShareSimpleListener() {
                override fun onStart(shareMedia: PlatformType?) {
                    doShareTask(this@run.id, this@ForumDetailActivity)
                }

                override fun onResult(shareMedia: PlatformType?) {
                    shareSuccess(this@run.id, shareMedia, forumDetailData, this@ForumDetailActivity)
                }

                override fun onError(shareMedia: PlatformType?, errorMsg: String?) {
                    ToastUtils.show(this@ForumDetailActivity, "分享失败")
                }
            },
                { view, gridItem, position, shareDialog ->
                    when (gridItem.label) {
                        "复制链接" -> {
                            // Grid clicks are matched on their label text, so the labels here must
                            // equal the strings passed to newItem. Copy-link reports a share and
                            // records analytics with a null platform.
                            doShareTask(id, this@ForumDetailActivity)
                            onShareResultAnalytics(this@ForumDetailActivity, null, forumDetailData)
                        }

                        "编辑" -> {
                            // Unlike the edit action in audit mode, this edit opens the editor but
                            // leaves the detail screen open.
                            this@ForumDetailActivity.run {
                                forumDetailData?.run {
                                    when (postType) {
                                        2 -> JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_post_link_forum, Bundle().apply { putString("id", forumDetailData?.id ?: forumId) })
                                        else -> //1,其他
                                            JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_post_ImageText_forum, Bundle().apply { putString("id", forumDetailData?.id ?: forumId) })
                                    }
                                }
                            }
                        }

                        "删除" -> Util.showConfirmDialog(this@ForumDetailActivity, { view1 ->
                            if (view1?.id == R.id.rt_ok) CreateTaskFactory.createTask(object : NetCallBack() {
                                @MvpNetResult(isSuccess = false)
                                fun fail(error: String?, code: Int) {
                                    ToastUtils.show(this@ForumDetailActivity, error)
                                }

                                // The delete request is sent only when the clicked confirm-dialog
                                // view is rt_ok. On success the post id is returned with RESULT_OK
                                // before the activity closes.
                                @MvpNetResult(isSuccess = true)
                                fun success(response: String?) {
                                    ToastUtils.show(this@ForumDetailActivity, response)
                                    setResult(Activity.RESULT_OK, Intent().putExtra("id", id))
                                    finish()
                                }
                            }, NetApiInstance.netApi.deleteForum(ForumIdRequest(id)), 0)
                        }, "确定删除?", "取消", "删除")

                        "不感兴趣" -> CreateTaskFactory.createTask(object : NetCallBack() {
                            @MvpNetResult(isSuccess = false)
                            fun fail(error: String?, code: Int) {
                                ToastUtils.show(this@ForumDetailActivity, error)
                            }

                            @MvpNetResult(isSuccess = true)
                            fun success(response: BaseResponse?) {
                                setResult(Activity.RESULT_OK, Intent().putExtra("id", id))
                                finish()
                            }
                        }, NetApiInstance.netApi.dislikeForum(ForumIdRequest(id)), 0)

                        "举报" -> JumpUtils.activityJump(this@ForumDetailActivity, R.string.are_router_forum_report, Bundle().apply { putString("id", id) })
                    }
                },
                canShare, *gridOperates)

            // When sharing is not allowed, the platform row is hidden and only the grid operations
            // remain.
            shareDialog?.topRecyclerView?.visibility = if (canShare) View.VISIBLE else View.GONE
            shareDialog?.show()
        }
    }

    fun sharePlatformType(platformType: PlatformType?, id: String?) {
        // Needs both shareBean and a platform. A platform that UMengTools reports as unsupported
        // gets an "app not installed" toast with the platform's enum name.
        shareBean?.let {
            platformType?.let {
                if (UMengTools.isSupported(this, it, null)) UMengToolsInit.sharePlatformType(this, it, shareBean, object : UMengShareSimpleListener() {
                    override fun onStart(share_media: PlatformType?) {
                        doShareTask(id, this@ForumDetailActivity)
                    }

                    override fun onResult(platformType: PlatformType?) {
                        // Here it is the requested platform, not the callback's platformType
                        // argument, so analytics records the platform that was asked for.
                        shareSuccess(id, it, forumDetailData, this@ForumDetailActivity)
                    }
                })
                else ToastUtils.show(this, "您尚未安装${it.name}")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes to the share dialog only while it is showing, then to the fragment if it
        // exists.
        shareDialog?.takeIf { it.isShowing }?.apply {
            this.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (this::forumDetailFragment.isInitialized) {
            forumDetailFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the web view if the fragment exists and removes the latest audio callback.
        getWebView()?.destroy()
        AudioPlayer.getInstance().removePlayerCallbacks(playerCallbacks)
    }

    //region 分割线，标题右侧播放
    fun showTitleVoice(forumData: ForumDetailData?) {
        // The voice icon is hidden in audit mode, for a null post or when textVoiceUrl is empty.
        // Otherwise the selected or normal play icon is chosen by whether this post id is the one
        // playing now.
        Utils.setVisibility(rightVoiceIcon, if (isForumVerify || forumData == null || TextUtils.isEmpty(forumData.textVoiceUrl)) View.GONE else View.VISIBLE)
        forumData?.run {
            rightVoiceIcon?.setImageResource(
                when {
                    NewsNoPicViewHolder.isPlayCurrent(id) -> R.drawable.nav_bar_play_btn_select
                    else -> R.drawable.nav_bar_play_btn_normal
                }
            )
            // A new callbacks object is registered on each call, and only the latest is kept for
            // removal in onDestroy. It swaps the icon as this post's audio plays and stops.
            AudioPlayer.getInstance().addPlayerCallbacks(object : AbsPlayerCallbacks() {
                override fun onPlayState(state: Boolean) {
                    rightVoiceIcon?.setImageResource(if (NewsNoPicViewHolder.isPlayCurrent(id)) R.drawable.nav_bar_play_btn_select else R.drawable.nav_bar_play_btn_normal)
                }
            }.apply { playerCallbacks = this })
        }
    }
//endregion
}
