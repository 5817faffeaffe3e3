/*
 * Shows a video-news screen: a sliding tab strip over a ViewPager whose pages come from the
 * injected adapter, a weather badge, and shortcut icons that open other routes. Dagger supplies
 * the presenter and the adapter in setupFragmentComponent, and initData then attaches that adapter
 * to the pager and the pager to the tab strip, so injection has to happen first. When lazy loading
 * runs, ARouter fills in the category key and the weather service, and requestData asks the
 * presenter for the menu, whose result comes back through refreshTabLayout, hideLoading and
 * showError. Page changes and back presses are coordinated with the shared JZVideoPlayer state.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BackHandlerHelper;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.base.fragment.FragmentBackHandler;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonservice.weather.AllWeatherBean;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.navigation.di.DaggerNewsNavigationFragmentComponent;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path so other modules can build the fragment by path alone.
 */
@Route(path = "/news/video_navigation_fragment")
public class VideoNavigationFragment extends BaseLazyLoadFragment<NewsNavigationPresenter> implements NewsNavigationContract.View, FragmentBackHandler {

    @BindView(R2.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Category key sent to the presenter; it is set from the route's "type" argument by
     * ARouter.inject in lazyLoadData and is null before that.
     */
    @Autowired(name = "type")
    String type;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.base_loading_view)
    LoadingLayout loadingLayout;
    @Inject
    NewsNavigationAdapter mAdapter;
    @BindView(R2.id.iv_weather_logo)
    ImageView ivWeatherLogo;
    @BindView(R2.id.tv_weather_logo)
    TextView tvWeatherLogo;
    @BindView(R2.id.tab_add_tvId)
    TextView addTab;

    /**
     * Resolved by ARouter under this path during injection; requestData skips the weather badge
     * when it stays null.
     */
    @Autowired(name = "/weather/service/weather_setting")
    WeatherService weatherService;

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_video_nav;
    }

    @Override
    public void lazyLoadData() {
        // Injection runs here rather than at creation, so type and weatherService are only
        // available once lazy loading has run.
        ARouter.getInstance().inject(this);
        requestData();
    }

    private void requestData() {
        // Also used as the loading layout's retry action, so a retry repeats both the menu request
        // and the weather lookup.
        mPresenter.requestNavigationData(type);
        if (weatherService != null) {
            weatherService.getBaseWeatherData(new OnWeatherCallBack() {
                @Override
                public void loadBaseWeatherData(BaseWeatherBean baseWeatherBean) {
                    // Only the first live entry is shown; with a temperature of 21 the text reads
                    // "21 C°", and an empty list leaves the previous text and icon.
                    if (baseWeatherBean != null && !baseWeatherBean.getLives().isEmpty()) {
                        tvWeatherLogo.setText(baseWeatherBean.getLives().get(0).getTemperature() + " C°");
                        ivWeatherLogo.setImageResource(baseWeatherBean.getLives().get(0).getWeatherIcon());
                    }
                }

                @Override
                public void loadAllWeatherData(AllWeatherBean allWeatherBean) {
                }
            });
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsNavigationFragmentComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The add-tab control is hidden on this screen, and its click branch below does nothing.
        addTab.setVisibility(View.GONE);
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        loadingLayout.setOnRetryClickListener(v -> {
            requestData();
        });
        viewPager.setAdapter(mAdapter);
        // Keeps up to ten pages on each side of the current one alive, so switching between loaded
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A player that is still preparing, for a first load or a URL change, is released
                // before goOnPlayOnPause runs on each page change.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && (
                        JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                                || JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL)) {
                    CommonVideoView.releaseAllVideos();
                }
                CommonVideoView.goOnPlayOnPause();
            }
        });

        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hiding the loading view means switching the layout to its content.
        loadingLayout.showContent();
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshTabLayout() {
        // Called by the presenter after the adapter has changed, so the tab titles match the new
        // pages.
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void getStatusViewImg(AdvertTopBean bean) {

    }

    @Override
    public FragmentManager getViewFragmentManager() {
        // Hands out this fragment's child manager rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public Context getViewActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R2.id.iv_top_search, R2.id.iv_weather_logo, R2.id.tv_weather_logo, R2.id.iv_report, R2.id.iv_tel, R2.id.tab_add_tvId})
    public void onClick(View view) {
        // Branches on the clicked view's id, and each branch opens an ARouter path; the weather
        // icon and the weather text share one destination.
        if (view.getId() == R.id.iv_top_search) {
            ARouter.getInstance().build("/search/search_activity").navigation();
        } else if (view.getId() == R.id.iv_tel) {
            // The route's result is cast to DialogFragment and shown in the child manager under
            // the tag "TEL".
            DialogFragment fragment = (DialogFragment) ARouter.getInstance().build("/common_page/tel_dialog_fragment").navigation();
            fragment.show(getChildFragmentManager(), "TEL");
        } else if (view.getId() == R.id.iv_report) {
            ARouter.getInstance().build("/news/news_activity_and_factlist_activity").navigation();
        } else if (view.getId() == R.id.iv_weather_logo || view.getId() == R.id.tv_weather_logo) {
            ARouter.getInstance().build("/weather/weather_activity").navigation();
        } else if (view.getId() == R.id.tab_add_tvId) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player after the base teardown, so no video keeps playing once this
        // screen is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }
    //在主题面板返回监听只是控制JZVideoPlayer的返回其实是处理播放器返回的
    @Override
    public boolean onBackPressed() {
        // Back is consumed when the player handles it. Otherwise child fragments are offered it,
        // and it is consumed if one of them takes it.
        if(JZVideoPlayer.backPress()){
            return true;
        }
        return BackHandlerHelper.handleBackPress(this);
    }
}
