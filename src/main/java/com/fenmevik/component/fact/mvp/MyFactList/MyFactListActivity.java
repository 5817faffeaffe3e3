/*
 * Shows the user's own tips as a paged list with pull-to-refresh, load-more and a
 * loading/empty/error overlay. initData sets up the views and listeners and asks for page 1.
 * requestData passes PAGE to the presenter, which calls back loadUserTipData, loadUserTipError and
 * hideLoading. PAGE and isLoadMore are shared by the retry, refresh and load-more listeners and by
 * loadUserTipData. Tapping a row opens a detail route with that tip's id.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.OnItemClickListener;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.fenmevik.component.fact.mvp.MyFactList.di.DaggerMyFactListComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的爆料页面
 */
@Route(path = "/report/report_my_list_activity")
public class MyFactListActivity extends BaseActivity<MyFactListPresenter> implements MyFactListContract.View {
    @BindView(R2.id.fact_activty_my_fact_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.fact_activty_my_fact_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.fact_activty_my_fact_list_loading_view)
    LoadingLayout loadingLayout;
    @BindView(R2.id.public_toolbar_title)
    TextView titleTextView;
    @BindView(R2.id.public_toolbar_menu)
    RelativeLayout menuRelativeLayout;
    /**
     * One-based page number. Retry and refresh reset it to 1, and load-more increments it.
     */
    private int PAGE = 1;
    /**
     * Becomes false once a page returns fewer than 10 tips; retry and refresh set it back to true.
     */
    private boolean isLoadMore = true;
    @Inject
    List<Tip> mData;
    @Inject
    BaseRecyclerAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager linearLayoutManager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies mData, mAdapter and linearLayoutManager, which initData attaches to the
        // RecyclerView.
        DaggerMyFactListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fact_activity_myfactlist;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTextView.setText("我的爆料");
        menuRelativeLayout.setVisibility(View.GONE);
        requestData(false);
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        loadingLayout.setOnRetryClickListener(v -> {
            PAGE = 1;
            isLoadMore = true;
            requestData(false);
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passes refresh=true so the full-screen loading overlay is not shown on top of the
        // pull-to-refresh indicator.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            PAGE = 1;
            isLoadMore = true;
            requestData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // PAGE goes up before the check. When isLoadMore is already false, no request is sent;
            // the user gets a toast and the footer switches to no-more-data.
            PAGE++;
            if (isLoadMore) {
                requestData(false);
            } else {
                ToastUtils.showShort("没有更多数据");
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        recyclerView.setAdapter(mAdapter);
        //点击回调
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes mData, and that tip's id is passed as
                // FactDetailActivityId.
                ARouter.getInstance().build("/common_page/report_list_activity").withInt("FactDetailActivityId", mData.get(position).getId()).navigation();
            }
        });
    }

    public void requestData(boolean refresh) {
        // Only a first-page load that is not a pull-to-refresh shows the loading overlay; later
        // pages rely on the load-more footer.
        if (PAGE == 1 && !refresh) {
            loadingLayout.showLoading();
        }
        mPresenter.getUserTips(PAGE);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void loadUserTipData(List<Tip> tips) {
        // Page 1 replaces the list. If page 1 is null or empty, the empty state is shown and the
        // method returns before isLoadMore or the adapter are touched.
        if (PAGE == 1) {
            mData.clear();
            if (tips == null || tips.size() == 0) {
                loadingLayout.showEmpty();
                return;
            }
        }

        // The page size is taken to be 10. For example, 7 tips sets isLoadMore false, so the next
        // load-more sends no request. A later page with 0 tips also ends loading with no more
        // data.
        if (tips.size() < 10) {
            isLoadMore = false;
            if (tips.size() == 0) {
                ToastUtils.showShort("没有更多数据");
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // New tips are appended after the existing ones, and the whole adapter is notified.
        mData.addAll(tips);
        mAdapter.notifyDataSetChanged();
        loadingLayout.showContent();
    }

    @Override
    public void loadUserTipError() {
        loadingLayout.showError();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and load-more indicators, whichever one started the request.
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R2.id.report)
    public void onViewClicked(View view) {
        int id = view.getId();
        // The annotation uses R2.id, but the runtime comparison is against R.id.report.
        if (id == R.id.report) { //跳转到爆料
            ARouter.getInstance().build("/news/news_activity_and_fact_activity").navigation();
        }
    }
}
