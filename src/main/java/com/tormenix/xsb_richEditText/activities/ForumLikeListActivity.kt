/*
 * Shows a paged list, 10 per page, of users who liked the item given by the "id" extra. initView
 * reads id and wires up the adapter, item clicks, and the refresh and load-more listener;
 * initRequestData loads page 1. requestLikeList calls getLikeList with currentPage. The result
 * goes to the callback method whose MvpNetResult matches request code 0 and the success flag.
 * Success passes the records to the list; failure shows a toast, undoes the page step and stops
 * the indicator.
 */
package com.tormenix.xsb_richEditText.activities

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityForumLikeBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

@Route(path = "/forum/like_list")
class ForumLikeListActivity : BaseUIActivity<ActivityForumLikeBinding>() {
    /**
     * Read from the intent extras in initView; while null, requestLikeList sends nothing.
     */
    var id: String? = null
    /**
     * One-based page shared by the listener and the failure callback.
     */
    var currentPage = 1

    override fun initRequestData() {
        requestLikeList(LoadType.FLASH)
    }

    fun requestLikeList(loadType: LoadType) {
        // With a null id no request is made and nothing stops the list's refresh or load
        // indicator.
        id?.let {
            CreateTaskFactory.createTask(
                    object : NetCallBack() {
                        @MvpNetResult(isSuccess = false, netRequestCode = 0)
                        fun fail(errorMsg: String, errorCode: Int) {
                            ToastUtils.show(this@ForumLikeListActivity, errorMsg)
                            // Undoes the increment in loadMore; for example, loading page 3 after
                            // page 2 fails and leaves currentPage at 2.
                            if (loadType == LoadType.MORE) currentPage--
                            mBinding.rvList.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error))
                        }

                        @MvpNetResult(isSuccess = true, netRequestCode = 0)
                        fun success(data: ForumLikeListData?) {
                            // A null hasMore counts as false, so loading more stops.
                            mBinding.rvList.notifyComplete(loadType, data?.records, data?.hasMore()
                                    ?: false)
                        }
                    },
                    NetApiInstance.netApi.getLikeList(currentPage, 10, id),
                    0
            )
        }
    }

    /**
     * Created on first access, which is in initView when click handling is set.
     */
    val adapter: BaseRecyclerAdapter<SimpleUserData, BaseRecycleViewHolder> by lazy { ForumLikeAdapter(this, R.layout.forum_like_layout) }

    override fun ActivityForumLikeBinding.initView() {
        if (intent != null) {
            id = intent.extras?.getString("id")
        }

        adapter.setOnItemClickListener(object : OnItemClickListener<SimpleUserData> {
            override fun onItemClick(view: View?, item: SimpleUserData?, position: Int) {
                // The item's link is passed to JumpUtils as is, even when null.
                JumpUtils.activityJump(this@ForumLikeListActivity, item?.link)
            }
        })
        rvList.setAdapter(adapter)
        rvList.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun loadMore() {
                // The page is advanced before the request and is restored if the request fails.
                currentPage++
                requestLikeList(LoadType.MORE)
            }

            override fun onFlash() {
                // Refreshing restarts from page 1, so the next loadMore asks for page 2.
                currentPage = 1
                requestLikeList(LoadType.FLASH)
            }
        })
    }

    /**
     * lifecycle观察者
     */
    override fun initObserve() {

    }

}
