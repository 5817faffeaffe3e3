/*
 * Search screen that extends NewsSearchActivity with a post/news tab bar, sort buttons, a top
 * block of service links and forum topics, and a scrolling hot-article switcher. Network replies
 * come back through methods marked with @MvpNetResult, which are matched by request code (1 hot
 * search, 2 keyword, 3 search result, 4 news conditions, 5 forum conditions). Each override
 * adjusts this screen's views and then hands the response to the superclass. The tab listener and
 * the sort buttons share currentSearchType, order_type and the inherited request. A change to
 * either one starts a new search.
 */
package com.pribevan.xsb_news.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsSearchResultServiceAdapter;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;

/**
 * 搜索
 */
@Route(path = "/search/search_activity")
public class NewsSearch_NewActivity<P> extends NewsSearchActivity<NewsSearchPresenter> {
    /**
     * List of service links shown above the results, filled from web_link_list.
     */
    @BindView(R2.id.rcv_service)
    RecyclerView rcv_service;
    @BindView(R2.id.vtl_vTab)
    ViewPagerTabLayout vtl_vTab;
    /**
     * List of forum topics shown above the results, filled from forum_topic.
     */
    @BindView(R2.id.rcv_forum_topic)
    RecyclerView rcv_forum_topic;
    /**
     * Container of both top lists; its height is set to 0 when both lists are empty.
     */
    @BindView(R2.id.ll_TopContent)
    View ll_TopContent;
    /**
     * Scrolling hot-article text, hidden whenever a search starts or returns.
     */
    @BindView(R2.id.scrollTextSwitcher)
    ScrollTextSwitcher scrollTextSwitcher;
    NewsSearchResultServiceAdapter searchResultForumAdapter;
    /**
     * Container of the sort buttons, shown only while currentSearchType is 1.
     */
    @BindView(R2.id.rbCondition)
    View rbCondition;

    @BindView(R2.id.rbConditionAll)
    RoundTextView rbConditionAll;
    @BindView(R2.id.rbConditionRead)
    RoundTextView rbConditionRead;
    @BindView(R2.id.rbConditionTime)
    RoundTextView rbConditionTime;
    /**
     * Sort order sent as request.order_type: 1 for All, and 2 or 3 after the Read or Time button
     * toggles it.
     */
    int order_type = 1;

    @Override
    public void initView(NewsSearchPresenter presenter) {
        // The later steps read xsb_is_forum_open, currentSearchType and request, which this class
        // does not set itself.
        super.initView(presenter);//注意顺序问题

        // Two instances of the same adapter class, one for service links and one for forum topics,
        // both filled in getKeyWordSearchResultSuccess.
        searchResultServiceAdapter = new NewsSearchResultServiceAdapter();
        searchResultForumAdapter = new NewsSearchResultServiceAdapter();
        rcv_service.setAdapter(searchResultServiceAdapter);
        rcv_forum_topic.setAdapter(searchResultForumAdapter);
        Utils.setVisibility(vtl_vTab, xsb_is_forum_open ? View.VISIBLE : View.GONE);
        // With the forum closed there is no tab bar to choose a type, so the search type is fixed
        // at 1, the type that shows sort buttons.
        if (!xsb_is_forum_open) {
            currentSearchType = 1;
        }
        showRbCondition();
        vtl_vTab.setTabAdapter(new ViewPagerTabLayout.TabAdapter() {
            @Override
            public int getCount() {
                // Two tabs (posts, news) when the forum is open, otherwise only news.
                return xsb_is_forum_open ? 2 : 1;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (xsb_is_forum_open && position == 0) {
                    return "帖子";
                } else {
                    return "新闻";
                }
            }
        });
        vtl_vTab.setOnTabChangeListener(new ViewPagerTabLayout.OnTabChangeListener() {
            @Override
            public void onTabChange(int position, int searchType) {
                currentSearchType = searchType;
                // Switching to search type 0 resets the request to page 1 before the search is
                // re-run.
                if (currentSearchType == 0) {
                    if (request != null) {
                        request.current = 1;
                    }
                }
                showRbCondition();
                //刷新搜索结果
                onEditorAction(rev_search, EditorInfo.IME_ACTION_SEARCH, null);
            }
        });
        rbConditionAll.setOnClickListener(conditionListener);
        rbConditionRead.setOnClickListener(conditionListener);
        // The Read button gets a listener but stays hidden, so only All and Time can be tapped.
        Utils.setVisibility(rbConditionRead, View.GONE);
        rbConditionTime.setOnClickListener(conditionListener);
    }

    /**
     * Marks exactly one button for 0 (All), 1 (Read) or 2 (Time); any other value leaves none
     * selected.
     */
    public void setRbConditionSelected(int select) {
        rbConditionAll.setSelected(select == 0);
        rbConditionRead.setSelected(select == 1);
        rbConditionTime.setSelected(select == 2);
    }

    public void showRbCondition() {
        // Any order other than 1 highlights Time, because Read is hidden.
        Utils.setVisibility(rbCondition, currentSearchType == 1 ? View.VISIBLE : View.GONE);
        // The button of the current order_type is marked selected.
        setRbConditionSelected(order_type == 1 ? 0 : 2);
    }

    @Override
    public void showRbConditionResult(int visibility) {
        // The requested visibility applies only in search type 1; other types always hide the sort
        // buttons.
        if (currentSearchType == 1) {
            Utils.setVisibility(rbCondition, visibility);
        } else {
            Utils.setVisibility(rbCondition, View.GONE);
        }
    }

    public View.OnClickListener conditionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            // All resets the order to 1 and clears the arrows on the other two buttons.
            if (clickId == R.id.rbConditionAll) {
                setRbConditionSelected(0);
                order_type = 1;
                rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(0), null);
                rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(0), null);
            } else if (clickId == R.id.rbConditionRead) {
                setRbConditionSelected(1);
                rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(0), null);
                // Read toggles between 1 and 2. Example: from 1 it becomes 2 with an up arrow, and
                // a second tap gives 1 with a down arrow.
                if (order_type == 1) {
                    order_type = 2;
                    rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(2), null);
                } else {
                    //变成降序
                    rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(1), null);
                    order_type = 1;
                }
            } else if (clickId == R.id.rbConditionTime) {
                setRbConditionSelected(2);
                rbConditionRead.setCompoundDrawables(null, null, getRightDrawable(0), null);
                // Time toggles between 2 and 3. Example: from 1 a tap gives 2 (down arrow), the
                // next gives 3 (up arrow), then 2 again.
                if (order_type == 2) {
                    order_type = 3;
                    rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(2), null);
                } else {
                    //变成降序
                    rbConditionTime.setCompoundDrawables(null, null, getRightDrawable(1), null);
                    order_type = 2;
                }
            }
            // A new page-1 search runs only when the order really changed, so tapping All while
            // the order is already 1 sends nothing.
            if (request.order_type != order_type) {
                request.order_type = order_type;
                searchResult(request.keyword, LoadType.LOAD, false, currentSearchType, 1);
            }


        }
    };

    @Override
    public void resultShow() {
        // Re-syncs the tab indicator once results are displayed.
        vtl_vTab.updateIndicatorPosition();
    }

    /**
     * 获取经过select改变后的图片资源
     *
     * @param select ：0：DEFAULT,1:DOWN,2:UP
     */
    public Drawable getRightDrawable(int select) {
        @DrawableRes int drawableRes = R.drawable.news_search_condition_sort_normal;
        if (select == 1) {
            drawableRes = R.drawable.news_search_condition_sort_down;
        } else if (select == 2) {
            drawableRes = R.drawable.news_search_condition_sort_up;
        }
        // A select value other than 1 or 2 falls back to the neutral sort icon.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableRes, null);
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }


    /**
     * Left empty, so a recommended keyword passed in changes nothing on this screen.
     */
    @Override
    public void showSearchKeyWord(String recommendKeyWord) {

    }


    /**
     * 获取搜索项的分类。
     */
    @Override
    public void getSearchConditions() {
        Utils.setVisibility(ll_searchCondition, View.VISIBLE);
        // Codes 4 and 5 route the replies to the two condition handlers below; forum conditions
        // are requested only when the forum is open.
        CreateTaskFactory.createTask(this, NewsApplication.getApi().getNewsSearchConditions(), 4);
        if (xsb_is_forum_open) {
            CreateTaskFactory.createTask(this, NewsApplication.getApi().getForumSearchConditions(), 5);
        }
    }

    @Override
    @MvpNetResult(netRequestCode = 4)
    protected void getSearchConditionsSuccess(GetSearchConditionsResponse response) {
        super.getSearchConditionsSuccess(response);

    }

    @Override
    @MvpNetResult(netRequestCode = 5)
    protected void getForumSearchConditionsSuccess(GetSearchConditionsResponse response) {
        super.getForumSearchConditionsSuccess(response);
    }


    @MvpNetResult(netRequestCode = 2)
    @Override
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse response) {
        super.getKeyWordSearchSuccess(response);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    @Override
    protected void getKeyWordSearchFail(String msg, int code) {
        super.getKeyWordSearchFail(msg, code);
    }


    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    protected void getKeyWordSearchResultFail(String msg, int code, LoadType loadType) {
        // The switcher is hidden on failure as well as on success, so it never stays over a result
        // state.
        Utils.setVisibility(scrollTextSwitcher, View.GONE);
        super.getKeyWordSearchResultFail(msg, code, loadType);
    }

    @Override
    @MvpNetResult(netRequestCode = 3)
    protected void getKeyWordSearchResultSuccess(NewsListResponse searchResponse, LoadType loadType) {
        Utils.setVisibility(scrollTextSwitcher, View.GONE);
        // Each non-empty list gets a header item inserted at index 0 ("服务" for services, "话题" for
        // topics). This changes the response's own lists before the adapters and the superclass
        // receive them.
        if (!Utils.isEmpty(searchResponse.web_link_list)) {
            Utils.setVisibility(rcv_service, View.VISIBLE);
            NewsSearchServiceItemBean serviceItemBean = new NewsSearchServiceItemBean();
            serviceItemBean.name = "服务";
            searchResponse.web_link_list.add(0, serviceItemBean);
        } else {
            Utils.setVisibility(rcv_service, View.GONE);
        }
        if (!Utils.isEmpty(searchResponse.forum_topic)) {
            Utils.setVisibility(rcv_forum_topic, View.VISIBLE);
            NewsSearchServiceItemBean serviceItemBean = new NewsSearchServiceItemBean();
            serviceItemBean.name = "话题";
            searchResponse.forum_topic.add(0, serviceItemBean);
        } else {
            Utils.setVisibility(rcv_forum_topic, View.GONE);
        }

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) ll_TopContent.getLayoutParams();
        // The top block wraps its content if either list has items; otherwise its height is 0 and
        // it takes no space.
        if (!Utils.isEmpty(searchResponse.web_link_list) || !Utils.isEmpty(searchResponse.forum_topic)) {
            params.height = AppBarLayout.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = 0;
        }
        // SCROLL lets the top block scroll away with the app bar as the results scroll.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        ll_TopContent.setLayoutParams(params);
        searchResultServiceAdapter.setData(searchResponse.web_link_list);
        searchResultForumAdapter.setData(searchResponse.forum_topic);
        super.getKeyWordSearchResultSuccess(searchResponse, loadType);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getHotSearchFail(String msg, int code) {
        super.getHotSearchFail(msg, code);
    }


    @Override
    @MvpNetResult(netRequestCode = 1)
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
        super.getHotSearchSuccess(response);
        // The switcher appears only for show_type 2 with at least one hot article.
        if (response.show_type == 2
                && !Utils.isEmpty(response.hot_article_list)) {
            Utils.setVisibility(scrollTextSwitcher, View.VISIBLE);
            HotWordBean defaultHotWordBean = getIntent().getParcelableExtra("NewsTitleSearchViewHotWordBeanKey");
            // indexOf uses HotWordBean equality; a missing or unmatched intent extra gives -1,
            // which Math.max turns into starting position 0.
            int current = response.hot_article_list.indexOf(defaultHotWordBean);
            scrollTextSwitcher.setData(response.hot_article_list, Math.max(current, 0));
        } else {
            Utils.setVisibility(scrollTextSwitcher, View.GONE);
        }
    }

    @Override
    protected void searchResult(final String key, final LoadType loadType, boolean clearKeyText, int currentSearchType, int page) {
        // Every search, including tab and sort changes, hides the switcher before the request goes
        // out.
        Utils.setVisibility(scrollTextSwitcher, View.GONE);
        super.searchResult(key, loadType, clearKeyText, currentSearchType, page);
    }

    /**
     * Service-link adapter, created in initView before any result can arrive.
     */
    NewsSearchResultServiceAdapter searchResultServiceAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
