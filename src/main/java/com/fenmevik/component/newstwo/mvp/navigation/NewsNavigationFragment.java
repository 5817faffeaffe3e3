/*
 * Shows news channels as tabs over a ViewPager, with search, phone, report, weather and
 * channel-editing buttons above them. Dagger supplies the adapter and the shown and hidden channel
 * lists. On the first lazy load, ARouter fills type and the weather service, then requestData asks
 * the presenter for the menu and top advert and shows the current temperature. The add button
 * opens a channel dialog built from both lists. Its EventBus results either jump to a channel or
 * arrive as a NewChannelEvent that becomes a sort JSON sent to the presenter. refreshTabLayout
 * later uses that saved event, together with mSelectedIndex and mSelectedChannelId, to choose
 * which page to show.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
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
import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.commonservice.newschanneldialog.Channel;
import com.fenmevik.component.commonservice.newschanneldialog.NewChannelEvent;
import com.fenmevik.component.commonservice.weather.AllWeatherBean;
import com.fenmevik.component.commonservice.weather.BaseWeatherBean;
import com.fenmevik.component.commonservice.weather.OnWeatherCallBack;
import com.fenmevik.component.commonservice.weather.WeatherService;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.navigation.di.DaggerNewsNavigationFragmentComponent;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.newstwo.mvp.navigation.entity.SortBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.bzcoder.easyglide.EasyGlide;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/news_navigation_fragment")
public class NewsNavigationFragment extends BaseLazyLoadFragment<NewsNavigationPresenter> implements NewsNavigationContract.View, FragmentBackHandler {

    @BindView(R2.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R2.id.base_loading_view)
    LoadingLayout loadingLayout;
    /**
     * Channels shown as tabs. showTabDialog, refreshTabLayout and setViewpagerPosition index it by
     * pager position, so its order must match the adapter's pages.
     */
    @Inject
    List<MenuEntity.SubBean> mSelectData;
    /**
     * Hidden channels, offered in the dialog as unselected.
     */
    @Inject
    List<MenuEntity.OtherBean> mUnSelectData;
    @Inject NewsNavigationAdapter mAdapter;
    /**
     * Filled by ARouter.inject in lazyLoadData. It is null before that and is passed as-is to
     * requestNavigationData.
     */
    @Autowired(name = "type")String type;
    @Autowired(name = "/weather/service/weather_setting")WeatherService weatherService;
    @BindView(R2.id.iv_weather_logo)
    ImageView ivWeatherLogo;
    @BindView(R2.id.tv_weather_logo)
    TextView tvWeatherLogo;
    @BindView(R2.id.statusViewImg)
    AppCompatImageView statusViewImg;
    /**
     * Last arrangement received from the dialog. It is null until the first one arrives, and while
     * null, refreshTabLayout only redraws the tabs.
     */
    private NewChannelEvent newChannelEvent;
    /**
     * Page index and channel id that were current when the dialog opened, later moved by
     * setViewpagerPosition. refreshTabLayout uses them to pick the page after the channel list
     * changes.
     */
    private int mSelectedIndex;
    private String mSelectedChannelId;

    @Override
    public void lazyLoadData() {
        // Injection runs here rather than at creation, so type and weatherService are set just
        // before the first request.
        ARouter.getInstance().inject(this);
        requestData();
    }

    private void requestData() {
        mPresenter.requestNavigationData(type);
        mPresenter.advertTop();
        // Weather is optional; without a service the weather views keep their layout defaults.
        if (weatherService != null) {
            weatherService.getBaseWeatherData(new OnWeatherCallBack() {
                @Override
                public void loadBaseWeatherData(BaseWeatherBean baseWeatherBean) {
                    if (baseWeatherBean != null && !baseWeatherBean.getLives().isEmpty()) {
                        // Only the first live entry is used, e.g. a temperature of 25 shows "25
                        // C°". An empty list leaves both views unchanged.
                        tvWeatherLogo.setText(baseWeatherBean.getLives().get(0).getTemperature() + " C\u00B0");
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
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_news_nav;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsNavigationFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        // Retry repeats the whole request: menu, advert and weather.
        loadingLayout.setOnRetryClickListener(v -> {
            requestData();
        });


        viewPager.setAdapter(mAdapter);
        // Keeps up to ten pages on each side alive, so moving between nearby channels does not
        // destroy and recreate their fragments.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // A player that is still preparing is released on any page change, whichever page
            // holds it. goOnPlayOnPause is called on every change after that check.
            @Override
            public void onPageSelected(int position) {
                // 当前播放器处于状态 1 或 2 时释放所有视频
                if (JZVideoPlayerManager.getCurrentJzvd() != null && (JZVideoPlayerManager
                        .getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING ||
                        JZVideoPlayerManager
                                .getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL))
                    CommonVideoView.releaseAllVideos();
                CommonVideoView.goOnPlayOnPause();
            }
        });
        // Must follow setAdapter, since the tab layout builds its tabs from the adapter's page
        // titles.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.showContent();

    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshTabLayout() {
        //刷新 tabLayout 的数据
        tabLayout.notifyDataSetChanged();

        // Without a dialog result there is no selection to restore, so only the tabs are redrawn.
        if (newChannelEvent == null) {
            return;
        }

        // Ids of the channels the dialog kept shown, used to tell whether the previously selected
        // channel survived.
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < newChannelEvent.selectedDatas.size(); i++) {
            datas.add(newChannelEvent.selectedDatas.get(i).getChannelId());
        }

        //新增要显示的频道
        if (TextUtils.isEmpty(newChannelEvent.firstAddChannelId)) {
            //如果更新前选中的那个tab被隐藏就回到原位置的tab
            if (!datas.contains(mSelectedChannelId)) {
                // Takes whichever channel now sits at the old index, or the last one.
                mSelectedIndex = Math.min(mSelectedIndex, mSelectData.size() - 1);
                // For example, old index 4 with three channels left gives index 2, the last one.
                // The stored id is replaced by that channel's id.
                mSelectedChannelId = mSelectData.get(mSelectedIndex).getId();
                // Switches immediately, unlike setViewpagerPosition, which waits 100 ms.
                viewPager.setCurrentItem(mSelectedIndex, false);
            } else {
                // The channel is still shown, so this finds its possibly new index after
                // reordering.
                setViewpagerPosition(mSelectedChannelId);
            }
        } else {
            // A newly added channel takes priority over the old selection.
            setViewpagerPosition(newChannelEvent.firstAddChannelId);
        }


    }

    @Override
    public FragmentManager getViewFragmentManager() {
        // Child manager of this fragment, the same one the tel and channel dialogs are shown in.
        return getChildFragmentManager();
    }

    @Override
    public Context getViewActivity() {
        return getActivity();
    }

    @Override
    public void getStatusViewImg(AdvertTopBean bean) {
        // A null bean changes nothing, and an empty URL hides the image. Otherwise the image is
        // loaded and the search bar's background is cleared, and a later hide does not restore
        // that background.
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getImageurl())) {
                statusViewImg.setVisibility(View.GONE);
            } else {
                statusViewImg.setVisibility(View.VISIBLE);
                EasyGlide.loadImage(getContext(), bean.getImageurl(), statusViewImg, 0);
                rlSearch.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }


    @OnClick({R2.id.iv_top_search, R2.id.iv_weather_logo, R2.id.tv_weather_logo, R2.id.iv_tel, R2.id.iv_report, R2.id.tab_add_tvId})
    public void onClick(View view) {
        // The ButterKnife annotation takes R2 ids, while the checks here compare runtime R ids.
        if (view.getId() == R.id.iv_top_search) { //搜索
            ARouter.getInstance().build("/search/search_activity").navigation();
        } else if (view.getId() == R.id.iv_tel) {
            DialogFragment telDialog = (DialogFragment) ARouter.getInstance().build("/common_page/tel_dialog_fragment")
                    .navigation();
            // The routed fragment is cast to DialogFragment and shown under the tag TEL.
            telDialog.show(getChildFragmentManager(),"TEL");
        } else if (view.getId() == R.id.iv_report) {
            ARouter.getInstance().build("/news/news_activity_and_factlist_activity").navigation();
        } else if (view.getId() == R.id.iv_weather_logo || view.getId() == R.id.tv_weather_logo) {
            ARouter.getInstance().build("/weather/weather_activity").navigation();
        } else if (view.getId() == R.id.tab_add_tvId) { // dialog
            showTabDialog();
        }
    }


    /**
     * 显示 TabDialog
     */
    private void showTabDialog() {
        //          此数据为Tab 栏
        if (mPresenter == null || (mSelectData == null || mSelectData.size() == 0)) {
            // Without a presenter or any shown channel there is nothing to arrange, and the lookup
            // by current index below would fail on an empty list.
            return;
        }

        // Snapshots the current page before the dialog opens so refreshTabLayout can restore it
        // afterwards.
        mSelectedIndex = viewPager.getCurrentItem();
        mSelectedChannelId = mSelectData.get(mSelectedIndex).getId();
        ArrayList<Channel> selectDataList = new ArrayList<>(); //显示
        ArrayList<Channel> unSelectDataList = new ArrayList<>(); //隐藏

        // Shown channels keep tab order and their sort values and are flagged selected. Hidden
        // ones go in the second list, flagged unselected.
        for (MenuEntity.SubBean menu : mSelectData) {
            Channel channel = new Channel();
            channel.setChannelId(menu.getId());
            channel.setChannelName(menu.getName());
            channel.setChannelSortId(menu.getSort());
            channel.setChannelSelect(true);
            selectDataList.add(channel);
        }

        for (MenuEntity.OtherBean menu : mUnSelectData) {
            Channel channel = new Channel();
            channel.setChannelId(menu.getId());
            channel.setChannelName(menu.getName());
            channel.setChannelSortId(menu.getSort());
            channel.setChannelSelect(false);
            unSelectDataList.add(channel);
        }

        // Both lists travel as parcelable extras under dataSelected and dataUnSelected.
        DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/common_page/common_page_channel_dialog_fragment").withParcelableArrayList("dataSelected", selectDataList)
                .withParcelableArrayList("dataUnSelected", unSelectDataList).navigation();
        dialogFragment.show(getChildFragmentManager(), "TAB_DIALOG");
    }

    /**
     * 根据 频道ID 设置 ViewPager 的位置
     */
    @Subscriber(tag = "commonpage/haved_verpager_page_pass_channel_id")
    private void selectChannelEvent(String channelId) {
        // Receives a bare channel id posted under this tag and jumps the pager to it.
        setViewpagerPosition(channelId);
    }


    /**
     * 更新 tab数据
     */
    @Subscriber(tag = "commonpage/haved_verpager_page_pass_all_data")
    private void updateChannel(NewChannelEvent newChannelEvent) {
        if (newChannelEvent == null) {
            return;
        }
        // Stored before sorting so refreshTabLayout can use it later. With null selectedDatas the
        // event is kept but no sort is sent.
        this.newChannelEvent = newChannelEvent;

        if (newChannelEvent.selectedDatas != null) {
            requestSort(newChannelEvent);
        }
    }

    private void setViewpagerPosition(String channelId) {
        if (mSelectData == null) {
            return;
        }
        if (StringUtils.isEmpty(channelId)) {
            return;
        }
        // Linear search by id. When no entry matches, the previous index and id stay, so the pager
        // returns to the stored index.
        for (int i = 0; i < mSelectData.size(); i++) {

            if (TextUtils.equals(mSelectData.get(i).getId(), channelId)) {
                mSelectedChannelId = mSelectData.get(i).getId();
                mSelectedIndex = i;
                break;
            }

        }

        //延迟 100ms 切换到选中的页面
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later. Unbinding nulls viewPager, so this check skips the switch if
                // the view is gone by then.
                if (viewPager != null) {
                    viewPager.setCurrentItem(mSelectedIndex, false);
                }
            }
        }, 100);

    }

    private void requestSort(NewChannelEvent newChannelEvent) { //排好序，然后重新设置排序值
        // Keeps the set of sort values but hands them out in the dialog's order. For example,
        // A(5), B(2), C(9) sort to [2, 5, 9], giving A=2, B=5, C=9.
        List<Integer> intList = new ArrayList<>();
        List<SortBean> sortBeans = new ArrayList<>();
        //变成Sort
        for (int i = 0; i < newChannelEvent.selectedDatas.size(); i++) {
            intList.add(newChannelEvent.selectedDatas.get(i).getChannelSortId());
        }
        Collections.sort(intList);
        for (int i = 0; i < newChannelEvent.selectedDatas.size(); i++) {
            SortBean sortBean = new SortBean();
            sortBean.setId(newChannelEvent.selectedDatas.get(i).getChannelId());
            sortBean.setSort(intList.get(i));
            sortBeans.add(sortBean);
        }
        // Serialized as a JSON array of SortBean objects.
        String json = new Gson().toJson(sortBeans);

        mPresenter.sort(json);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any video player left after the fragment goes away.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed() {
        // The video player gets the first chance to consume back. Otherwise child fragments are
        // asked through BackHandlerHelper, and the result says whether back was handled.
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        return BackHandlerHelper.handleBackPress(this);
    }
}
