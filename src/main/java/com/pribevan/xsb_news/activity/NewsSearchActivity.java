/*
 * Runs the search screen through a NewsSearchPresenter whose answers come back, via
 * CreateTaskFactory, to this activity's @MvpNetResult methods by request code. onCreate binds the
 * views, then asks for hot articles (1), the recommended keyword (2) and the news search
 * conditions (4). Every search goes through searchResult, whether typed, tapped from a condition
 * or paged. It updates the shared request and asks for results (3) with a LoadType that the result
 * methods hand back to the list.
 */
package com.pribevan.xsb_news.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.request.NewsSearchRequest;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;

/**
 * The search screen's base: the search box (the IME search action searches its text), the search
 * conditions (keywords to tap) shown before a search, the result list (a tap opens the item's
 * link, the end loads the next page) and its empty state. Subclasses add tabs and sorting and
 * re-search through onEditorAction / searchResult.
 */
public abstract class NewsSearchActivity<P extends NewsSearchPresenter> extends AppCompatActivity
        implements TextView.OnEditorActionListener {
    /** Whether the forum (and so the posts search) is on. */
    protected boolean xsb_is_forum_open;
    /** 0: forum posts, 1: news. */
    protected int currentSearchType;
    /**
     * Shared by every search: searchResult writes keyword, page and type, and paging reads the
     * keyword and page back from it.
     */
    protected NewsSearchRequest request = new NewsSearchRequest();
    protected P presenter;
    protected EditText rev_search;
    protected View ll_searchCondition;
    protected ViewGroup ll_conditions;
    protected XRecyclerView xrv_result;
    protected TextView tv_empty;
    protected NewsBeanListAdapter newsAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls below, or they
        // find nothing.
        setContentView(R.layout.news_activity_search);
        ButterKnife.bind(this);
        xsb_is_forum_open = getResources().getBoolean(R.bool.xsb_is_forum_open);
        rev_search = findViewById(R.id.rev_search);
        ll_searchCondition = findViewById(R.id.ll_searchCondition);
        ll_conditions = findViewById(R.id.ll_conditions);
        xrv_result = findViewById(R.id.xrv_result);
        tv_empty = findViewById(R.id.tv_empty);
        rev_search.setOnEditorActionListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        newsAdapter = new NewsBeanListAdapter();
        newsAdapter.setOnItemClickListener((v, item, position) -> JumpUtils.activityJump(v.getContext(), item.url));
        xrv_result.setAdapter(newsAdapter);
        xrv_result.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void loadMore() {
                // Paging asks for the page after the last one requested: after page 2 it asks for
                // page 3 with the same keyword.
                searchResult(request.keyword, LoadType.MORE, false, currentSearchType, request.current + 1);
            }

            @Override
            public void onFlash() {
                // Pull-to-refresh reloads page 1 of the current keyword.
                searchResult(request.keyword, LoadType.FLASH, false, currentSearchType, 1);
            }
        });
        // The activity is passed as the presenter's receiver, so every answer lands in this class
        // chain's annotated methods.
        presenter = (P) new NewsSearchPresenter(this);
        // Subclass hook: it runs once the views and presenter exist and before the first requests
        // are sent.
        initView(presenter);
        presenter.getHotSearch();
        presenter.getKeyWordSearch();
        getSearchConditions();
    }

    public void initView(P presenter) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions return false, so the editor keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rev_search.getWindowToken(), 0);
        // The keyword is trimmed, so "  news " searches "news", and a fresh search always starts
        // at page 1 with LoadType.LOAD.
        searchResult(rev_search.getText().toString().trim(), LoadType.LOAD, false, currentSearchType, 1);
        return true;
    }

    /**
     * Searches key (nothing for an empty one) in the search type, the page-th page, in the
     * request's order; clearKeyText empties the search box.
     */
    protected void searchResult(String key, LoadType loadType, boolean clearKeyText, int currentSearchType, int page) {
        if (clearKeyText) {
            // Clearing happens before the empty check, so the box is emptied even when no search
            // follows.
            rev_search.setText(null);
        }
        // An empty key leaves the request and the visible conditions panel untouched.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        request.keyword = key;
        request.current = page;
        request.search_type = currentSearchType;
        // The conditions panel hides as soon as a real search is sent.
        Utils.setVisibility(ll_searchCondition, View.GONE);
        presenter.getKeyWordSearchResult(request, loadType);
    }

    /** Asks for the news search conditions (code 4). */
    public void getSearchConditions() {
        Utils.setVisibility(ll_searchCondition, View.VISIBLE);
        // The answer comes back as request code 4 to getSearchConditionsSuccess below.
        CreateTaskFactory.createTask(this, NewsApplication.getApi().getNewsSearchConditions(), 4);
    }

    @MvpNetResult(netRequestCode = 4)
    protected void getSearchConditionsSuccess(GetSearchConditionsResponse response) {
        addConditions(response);
    }

    /**
     * Answers to request code 5 fill the same panel as the news conditions.
     */
    @MvpNetResult(netRequestCode = 5)
    protected void getForumSearchConditionsSuccess(GetSearchConditionsResponse response) {
        addConditions(response);
    }

    /** Each condition becomes a keyword that a tap searches. */
    private void addConditions(GetSearchConditionsResponse response) {
        // A null list adds nothing and leaves the panel as it was.
        if (response.list == null) {
            return;
        }
        for (String word : response.list) {
            // Inflated without attaching, then appended, so each answer adds its words after any
            // already shown.
            TextView condition = (TextView) getLayoutInflater().inflate(R.layout.news_item_search_condition, ll_conditions, false);
            condition.setText(word);
            condition.setOnClickListener(v -> {
                // The tap fills the box and then goes through onEditorAction, so it is trimmed,
                // hides the keyboard and uses the current search type like a typed search.
                rev_search.setText(word);
                onEditorAction(rev_search, EditorInfo.IME_ACTION_SEARCH, null);
            });
            ll_conditions.addView(condition);
        }
    }

    /**
     * Empty so a subclass can override it; subclass overrides take precedence in
     * CreateTaskFactory's delivery.
     */
    @MvpNetResult(netRequestCode = 1)
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getHotSearchFail(String msg, int code) {
    }

    /** The first recommended keyword goes to showSearchKeyWord. */
    @MvpNetResult(netRequestCode = 2)
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse response) {
        // Guarded so that a null or empty list leaves the hint as it was.
        if (!Utils.isEmpty(response.hot_article_list)) {
            showSearchKeyWord(response.hot_article_list.get(0).title);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    protected void getKeyWordSearchFail(String msg, int code) {
    }

    /** Shows a recommended keyword as the search box's hint. */
    public void showSearchKeyWord(String recommendKeyWord) {
        rev_search.setHint(recommendKeyWord);
    }

    @MvpNetResult(netRequestCode = 3)
    protected void getKeyWordSearchResultSuccess(NewsListResponse response, LoadType loadType) {
        xrv_result.notifyComplete(loadType, response.article_list, response.has_more);
        // Checked after notifyComplete, so the empty label follows the merged list: an empty extra
        // page keeps earlier items and the label stays hidden.
        Utils.setVisibility(tv_empty, newsAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        showRbConditionResult(View.VISIBLE);
        resultShow();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    protected void getKeyWordSearchResultFail(String msg, int code, LoadType loadType) {
        // Failure args are (msg, code) then the extra loadType, which tells the list whether to
        // stop a refresh or a load-more.
        xrv_result.stopFlashOrLoad(loadType, msg);
    }

    /** The sort row's visibility once results show. */
    public void showRbConditionResult(int visibility) {
    }

    /** Results are shown. */
    public void resultShow() {
    }
}
