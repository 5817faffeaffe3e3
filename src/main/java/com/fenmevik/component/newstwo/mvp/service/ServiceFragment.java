/*
 * Builds a tabbed services page whose tabs come from the server. initData shows the current
 * temperature in the header, and lazyLoadData asks for the "service" navigation menu. The sub
 * items of the first menu entry become child fragments, looked up by ARouter path, and their names
 * become tab titles; both lists go to an inner pager adapter that is linked to the TabLayout. The
 * LoadingLayout switches between content, empty and error states, and its retry button repeats the
 * menu request. Header buttons open the weather screen, a phone dialog and a report screen.
 */
package com.fenmevik.component.newstwo.mvp.service;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonservice.weather.AllWeatherBean;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.NewsListService;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 服务页面
 */

@Route(path = "/news/news_service_fragment", name = "服务模块")
public class ServiceFragment extends BaseLazyLoadFragment {

    /**
     * Filled in by ARouter.inject in setupFragmentComponent; it may stay null, so requestData
     * checks it before use.
     */
    @Autowired(name = "/weather/service/weather_setting")
    WeatherService weatherService;

    @BindView(R2.id.tablayout_service)
    TabLayout mTablayout;
    @BindView(R2.id.vp_service)
    ViewPager mViewPager;
    @BindView(R2.id.web_back)
    AppCompatImageView webBack;
    @BindView(R2.id.root)
    LoadingLayout loadingView;
    @BindView(R2.id.iv_weather_logo)
    ImageView ivWeatherLogo;
    @BindView(R2.id.tv_weather_logo)
    TextView tvWeatherLogo;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.iv_top_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_tel)
    ImageView ivTel;
    @BindView(R2.id.iv_report)
    ImageView ivReport;
    /**
     * Set in setupFragmentComponent; requestMenu calls it without a null check.
     */
    NewsListService service;
    MyPagerAdapter adapter;

    /**
     * The adapter reads both lists by the same position, so the n-th title labels the n-th
     * fragment.
     */
    public List<Fragment> mListFragment = new ArrayList<>();
    public List<String> mTitles = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_service;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The retry button repeats only the menu request; the weather header is not reloaded by
        // it.
        loadingView.setOnRetryClickListener(view -> requestMenu());
        requestData();
        // The search bar is shown but its search icon is hidden, while the report and phone icons
        // are made visible.
        rlSearch.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        ivReport.setVisibility(View.VISIBLE);
        ivTel.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        // With no weather service injected nothing happens, and the header keeps its layout text.
        if (weatherService != null) {
            weatherService.getBaseWeatherData(new OnWeatherCallBack() {
                @Override
                public void loadBaseWeatherData(BaseWeatherBean baseWeatherBean) {
                    // Only the first live weather record is used; a null bean or an empty lives
                    // list leaves the header as it was. For a temperature of 18 the label reads
                    // "18 C°".
                    if (baseWeatherBean != null && !baseWeatherBean.getLives().isEmpty()) {
                        tvWeatherLogo.setText(baseWeatherBean.getLives().get(0).getTemperature() + " C°");
                        ivWeatherLogo.setImageResource(baseWeatherBean.getLives().get(0).getWeatherIcon());
                    }
                }

                // Full forecast data is ignored on this page.
                @Override
                public void loadAllWeatherData(AllWeatherBean allWeatherBean) {
                }
            });
        }
    }

    @Override
    public void lazyLoadData() {
        // Called by the lazy-load base class rather than from initData, so the menu request waits
        // until that class decides to load.
        requestMenu();
    }

    private void requestMenu() {
        // The call runs on the io scheduler and resubscribes on error through RetryWithDelay(2,
        // 1), up to two more tries one second apart. Results come back on the main thread because
        // the handlers touch views.
        service.getNewsNavigation("service")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<List<MenuEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<MenuEntity>> listBaseEntity) {
                        // A null response, null data or an empty menu list leads to the error
                        // state, not the empty state.
                        if (
                                listBaseEntity != null
                                        && listBaseEntity.getData() != null
                                        && listBaseEntity.getData().size() != 0
                                ) {
                            // Only the first menu entry is read, and its sub items become the
                            // tabs; later entries are ignored.
                            MenuEntity menuEntity = listBaseEntity.getData().get(0);
                            // A first entry without sub items shows the empty state instead.
                            if (menuEntity.getSub() != null && menuEntity.getSub().size() != 0) {
                                mTitles = new ArrayList<>();
                                for (MenuEntity.SubBean sub : menuEntity.getSub()) {
                                    // Type 23 or 34 (the values of NavType.LINK and
                                    // NavType.LinkAskPolicyTabByVerify) opens the ask-policy page
                                    // with the sub id. Type 51, 20 or 84 opens a news list with id
                                    // and name. Any other type hits continue and adds neither a
                                    // fragment nor a title, so types [23, 99, 51] give two tabs.
                                    // The type string is parsed by Integer.valueOf in each
                                    // comparison.
                                    if (Integer.valueOf(sub.getType()) == 23 || Integer.valueOf(sub.getType()) == 34) {
                                        //问政
                                        ServiceFragment.this.mListFragment.add((Fragment) ARouter.getInstance().build("/common_page/common_page_ask_policy_fragment")
                                                .withString("id", sub.getId())
                                                .navigation());
                                    } else if (Integer.valueOf(sub.getType()) == 51 || Integer.valueOf(sub.getType()) == 20 || Integer.valueOf(sub.getType()) == 84) {
                                        //新闻列表
                                        ServiceFragment.this.mListFragment.add((Fragment) ARouter.getInstance().build("/news/news_list_fragment")
                                                .withString("id", sub.getId())
                                                .withString("name", sub.getName())
                                                .navigation());
                                    } else continue;
                                    // Reached only after a fragment was added, which keeps each
                                    // title at the same index as its fragment.
                                    mTitles.add(sub.getName());
                                }
                                loadingView.showContent();
                                // The adapter keeps references to these same lists, so it sees the
                                // fragments added above.
                                adapter = new MyPagerAdapter(getChildFragmentManager(), mListFragment, mTitles);
                                mViewPager.setAdapter(adapter);
                                // Keeps the views of up to two pages on each side of the current
                                // one, so nearby tabs are not rebuilt when the user switches.
                                mViewPager.setOffscreenPageLimit(2);
                                // Tabs are created from the adapter's page count and labelled by
                                // getPageTitle.
                                mTablayout.setupWithViewPager(mViewPager);
                            } else {
                                loadingView.showEmpty();
                            }
                        } else {
                            loadingView.showError();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Reached once the retries are used up, or on any other failure
                        // BaseObserver reports; the user can then tap retry.
                        loadingView.showError();
                    }
                });
    }

    /**
     * All five header buttons share this handler. The annotation lists R2 ids, while the
     * comparisons below use R ids.
     */
    @OnClick({R2.id.web_back, R2.id.iv_tel, R2.id.iv_weather_logo, R2.id.tv_weather_logo, R2.id.iv_report})
    public void onClick(View view) {
        if (view.getId() == R.id.web_back) {
            if (mListFragment != null && mListFragment.size() != 0) {
                Fragment currentFragment = mListFragment.get(mViewPager.getCurrentItem());
                return;
            }
        } else if (view.getId() == R.id.iv_weather_logo || view.getId() == R.id.tv_weather_logo) {
            // A tap on either the weather icon or the temperature text opens the same weather
            // screen.
            ARouter.getInstance().build("/weather/weather_activity").navigation();
        } else if (view.getId() == R.id.iv_tel) {
            ((DialogFragment) ARouter.getInstance()
                    .build("/common_page/tel_dialog_fragment")
                    .navigation()).show(getChildFragmentManager(), "TEL");
        } else if (view.getId() == R.id.iv_report) {
            ARouter.getInstance()
                    .build("/news/news_activity_and_fact_activity")
                    .navigation();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent requestAppComponent) {
        // Takes NewsListService straight from the app component's repository manager, then lets
        // ARouter fill the @Autowired fields such as weatherService.
        this.service = ArmsUtils.obtainAppComponentFromContext(getActivity()).repositoryManager().obtainRetrofitService(NewsListService.class);
        ARouter.getInstance().inject(this);
    }


    /**
     * Serves the fragments in the order they were added; FragmentPagerAdapter keeps the fragments
     * it creates in the child manager, keyed by position.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> listFragments;
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> listFragments, List<String> title) {
            super(fm);
            this.listFragments = listFragments;
            this.titles = title;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes titles has at least as many entries as there are fragments, because getCount
            // counts only the fragment list.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return listFragments == null ? 0 : listFragments.size();
        }
    }
}
