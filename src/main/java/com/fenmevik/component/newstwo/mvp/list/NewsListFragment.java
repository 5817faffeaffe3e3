/*
 * Shows one channel's articles in a RecyclerView that sits inside a LoadingLayout. initData builds
 * the list and an inline adapter over the articles field. lazyLoadData shows the loading state and
 * asks the presenter for the channel id taken from the arguments. The presenter then calls
 * showNewsList or showError, which update the rows and choose the loading layout's state.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity;
import com.fenmevik.component.newstwo.mvp.request.NewsFragmentModel;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's articles (arguments id and name); a tap opens the article.
 */
@Route(path = "/news/news_list_fragment")
public class NewsListFragment extends BaseLazyLoadFragment<NewsListPresenter> implements NewsListContract.View {

    /**
     * The adapter reads this same list, so it changes only in showNewsList, which follows with
     * notifyDataSetChanged.
     */
    private final List<NewsListEntity.ArticleBean> articles = new ArrayList<>();
    private LoadingLayout loadingLayout;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_news_list;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The presenter is built by hand here rather than injected, using NewsFragmentModel over
        // the app's repository manager.
        mPresenter = new NewsListPresenter(new NewsFragmentModel(appComponent.repositoryManager()), this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initData looks views up through getView, so the fragment's view must already exist.
        // loadingLayout must be set before lazyLoadData runs.
        loadingLayout = getView().findViewById(R.id.news_list_loading);
        // Retry repeats the whole load, including the loading state.
        loadingLayout.setOnRetryClickListener(v -> lazyLoadData());
        RecyclerView list = getView().findViewById(R.id.news_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.newstwo_item_news, parent, false);
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                NewsListEntity.ArticleBean article = articles.get(position);
                ((TextView) holder.itemView.findViewById(R.id.news_item_title)).setText(article.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.news_item_source)).setText(article.getSource());
                // Only the article id is passed to the detail route.
                holder.itemView.setOnClickListener(v -> ARouter.getInstance()
                        .build("/common_page/common_page_news_detail_activity")
                        .withString("id", article.getId())
                        .navigation(getActivity()));
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void lazyLoadData() {
        loadingLayout.showLoading();
        // The arguments must carry id, as NewsUtil.GetNewsListFragment sets it; the name argument
        // is not read here.
        mPresenter.getNewsList(getArguments().getString("id"));
    }

    @Override
    public void showNewsList(List<NewsListEntity.ArticleBean> list) {
        // The list is replaced, not appended to. A null list counts as empty, so the empty state
        // shows rather than the error state.
        articles.clear();
        if (list != null) {
            articles.addAll(list);
        }
        // The adapter is notified before the state switch, so the rows are already current when
        // the content appears.
        adapter.notifyDataSetChanged();
        if (articles.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
