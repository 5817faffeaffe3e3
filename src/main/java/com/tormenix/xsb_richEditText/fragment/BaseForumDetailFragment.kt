/*
 * Shows the detail page of a forum post, with a factory that picks the subclass from the post
 * type. When the view is created, the post is read from the fragment arguments. Unless the host is
 * in verify mode, the fragment then requests the like list and the first page of comments. Each
 * network result is stored in a field and passed to an open hook that subclasses override to
 * render it. A like click sets `zan` and edits the horizontal like list locally, then re-renders
 * it through the same likes hook.
 */
package com.tormenix.xsb_richEditText.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumDetailLikeHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIFragment
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 帖子基类
 */
abstract class BaseForumDetailFragment<VB : ViewBinding> : BaseUIFragment<VB>() {

    /**
     * These three fields are filled by `onViewCreated` and the network callbacks, and stay null
     * until then.
     */
    open var forumDetailData: ForumDetailData? = null // 帖子详情
    open var forumLikeListData: ForumLikeListData? = null // 喜欢
    open var forumReplyListData: ReplyListData? = null // 评论

    /**
     * Sent as the page number of the like request; nothing in this class changes it from 1.
     */
    var currentPage = 1

    companion object {
        const val PAGE_SIZE = 10
        const val ARG_DATA = "arg_data"
        const val ATTENTION_REQUEST_CODE = 13
        const val LIKE_REQUEST_CODE = 133

        /**
         * A `postType` of 1 gives the image-text fragment and 2 gives the link fragment. Any other
         * type gives an empty fragment with no arguments, so its `onViewCreated` finds no
         * `ARG_DATA` and loads nothing.
         */
        fun getInstance(data: ForumDetailData): BaseForumDetailFragment<*> {
            val args = Bundle().apply {
                putSerializable(ARG_DATA, data)
            }
            return when (data.postType) {
                1 ->
                    ForumImageTextDetailFragment().apply { arguments = args }
                2 ->
                    ForumLinkFragment().apply { arguments = args }
                else -> ForumEmptyDetailFragment()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getSerializable(ARG_DATA)?.let {
            forumDetailData = it as ForumDetailData
            onGetForumDetail(forumDetailData)
            // In verify mode, nothing is requested; subclasses only hide views.
            if (!isForumVerify) {
                val isReporter = (forumDetailData?.isReporter() == 1)
                // The like list is skipped when `isReporter()` returns 1, but comments still load.
                if (!isReporter) getLikeList(false, false) // 加载like
                getReplyData(LoadType.LOAD) // 加载评论
            } else {
                forumVerifyAndGoneSomeView()
            }
        }
    }

    open fun onGetForumDetail(forumDetailData: ForumDetailData?) {

    }

    /**
     * 获取喜欢列表
     *     @param zanClick 是否喜欢点击触发
     *     @param isLike  是否喜欢
     */
    open fun getLikeList(zanClick: Boolean, isLike: Boolean) {
        forumDetailData?.run {
            // A click never hits the network here; it goes to the local list edit that subclasses
            // implement.
            if (zanClick) clickAddForumLikes(zanClick, isLike)
            else {
                CreateTaskFactory.createTask(object : NetCallBack() {
                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(data: ForumLikeListData?) {
                        data?.run {
                            forumLikeListData = this
                            onGetForumLikes(data)
                        }
                    }

                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    fun fail(errorMsg: String, errorCode: Int) {
                    }
                }, NetApiInstance.netApi.getLikeList(currentPage, PAGE_SIZE, id), 0)
            }
        }
    }

    open fun onGetForumLikes(forumLikeListData: ForumLikeListData) {

    }

    open fun getReplyData(loadType: LoadType) {
        forumDetailData?.run {
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(data: ReplyListData?) {
                    // The field is stored even when null, so a following MORE load falls back to
                    // an empty last id.
                    forumReplyListData = data
                    // More pages are reported only for a full page. For example, 10 records with
                    // `hasMore()` true gives true, while 7 records gives false whatever the server
                    // says.
                    val hasMore = (data?.records?.size ?: 0).let {
                        if (it >= PAGE_SIZE) data?.hasMore() ?: false else false
                    }
                    onGetForumReply(data, loadType, hasMore)
                }

                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(errorMsg: String, errorCode: Int) {
                    onGetForumReplyFail(loadType)
                }
            }, NetApiInstance.netApi.getCommentList(getReplyDataLastId(loadType), PAGE_SIZE, id), 0)
        }
    }

    /**
     * Comments page by cursor, not by page number. MORE sends the id of the last record from the
     * previous response, and LOAD and the other types send "". Null records also leave "".
     */
    private fun getReplyDataLastId(loadType: LoadType): String {
        var lastId = ""
        when (loadType) {
            LoadType.MORE -> {
                forumReplyListData?.run {
                    lastId = records?.last()?.id ?: return@run
                }
            }
            else -> {
            }
        }
        return lastId
    }

    open fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {

    }

    open fun onGetForumReplyFail(loadType: LoadType) {

    }

    open fun onClickLike(isLike: Boolean) { // 点击喜欢
        // The post's like flag is updated before the list changes, so later readers of
        // `forumDetailData` see the new state.
        forumDetailData?.zan = if (isLike) 1 else 0
        getLikeList(true, isLike)
    }

    open fun onClickCollect(isCollected: Boolean) {

    }


    open fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return null
    }

    open fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return null
    }

    open fun getWebView(): IBaseWebView? {
        return null
    }

    open fun getWebViewParentView(): View? {
        return null
    }

    open fun saveSubscribeEvent(events: Zjrb_Save_cp_subscribe_event?) {

    }

    open fun subscribe_event(event: String?, dataKey: String?, dataValue: String?, _cp_event: String?) {

    }

    open fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {

    }

    open fun registerNetReceiver() {

    }

    open fun forumVerifyAndGoneSomeView() {

    }


    /**
     * Resolved on first access and cached. It is false whenever the host is not a
     * `ForumDetailActivity`.
     */
    protected val isForumVerify: Boolean by lazy {
        if (activity is ForumDetailActivity) (activity as ForumDetailActivity).isForumVerify
        else false
    }


    /**
     * 点击添加自己到点赞列表
     */
    open fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {

    }

    /**
     * 点击添加自己到点赞列表
     */
    fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean, includeForum: IncludeForumLikesBinding?) {

        // 首次使用时初始化横向点赞列表
        if (includeForum?.rvLikes?.layoutManager == null) {
            // A null layout manager marks the first call, which builds the horizontal manager and
            // adapter; later calls reuse them.
            val manager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            includeForum?.rvLikes?.layoutManager = manager
            val likeAdapter = MultiTypeAdapter().apply { register(SimpleUserData::class.java, ForumDetailLikeHolder()) }
            includeForum?.rvLikes?.adapter = likeAdapter
        }

        // Stops if the binding is null or the adapter is some other type.
        val adapter: MultiTypeAdapter = includeForum?.rvLikes?.adapter as? MultiTypeAdapter ?: return
        // Without a logged-in account, the list is left unchanged.
        XSBCoreApplication.getInstance().account?.let { account ->

            SimpleUserData(account.image_url, account.nick_name, XSBCoreApplication.getInstance().getTENANT_ID(), account.id, null, null).let { user ->

                val list = adapter.items.toMutableList().also { lt ->
                    if (isLike) { //喜欢状态
                        // A like appends the current user at the end, with no duplicate check.
                        lt.add(user)
                    } else { //取消喜欢状态
                        // An unlike removes only the first entry whose `userId` equals the account
                        // id.
                        lt.firstOrNull { it1 ->
                            it1 is SimpleUserData && TextUtils.equals(account.id, it1.userId)
                        }?.let { found ->
                            lt.remove(found)
                        }
                    }
                }


                // The adapter is not updated here. The edited list goes into `forumLikeListData`
                // and reaches the screen only through `onGetForumLikes`, so nothing happens if no
                // like data was ever loaded.
                forumLikeListData?.let {
                    try {
                        // The cast is unchecked. Any exception is swallowed and the hook still
                        // runs with the old records.
                        @Suppress("UNCHECKED_CAST")
                        it.records = list as MutableList<SimpleUserData>
                    } catch (e: Exception) {
                    }
                    onGetForumLikes(it)
                }
            }


        }
    }
}
