/*
 * Supplies the ViewPager with one page per channel entry, titled by the entry's name. getItem
 * reads the entry's type, tests it against the NavType constants in a fixed order, and builds the
 * matching fragment through ARouter. Depending on the branch it passes id, name and type, a url,
 * an id alone, or nothing, and any unmatched type gets a plain news list from NewsUtil. Because
 * getItemPosition always answers POSITION_NONE, each notifyDataSetChanged rebuilds every page,
 * including the one that remove makes. setData swaps the list without notifying.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.newstwo.mvp.navigation.config.NavType;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.newstwo.util.NewsUtil;

import java.util.List;

public class NewsNavigationAdapter extends FragmentStatePagerAdapter {


    /**
     * Backing list for every position. getCount treats null as zero pages, but getPageTitle and
     * getItem index into it directly. remove changes it in place, so any other holder of the same
     * list sees the removal.
     */
    private List<MenuEntity.SubBean> mData;

    /**
     * Set by ARouter.inject in the constructor. It is null when nothing is registered under that
     * path, which getItem checks before tracking.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    public NewsNavigationAdapter(FragmentManager fm, List<MenuEntity.SubBean> data) {
        super(fm);
        mData = data;
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override public CharSequence getPageTitle(int position) {
        return mData.get(position).getName();
    }

    /**
     * Each test is constant.equals(type), so a null or unknown type skips every branch and reaches
     * the news-list fallback at the end.
     */
    @Override public Fragment getItem(int position) {
        MenuEntity.SubBean subBean = mData.get(position);

        //直播
        if (NavType.LIVE_TYPE.equals(subBean.getType())) {
            return (Fragment) ARouter.getInstance()
                    .build("/tv/tv_fragment")
                    .navigation();

            // 专题
        } else if (NavType.SUBJECT_TYPE.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/news/news_subject_list_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();

            //乡镇
        } else if (NavType.TOWN_INDEX_TYPE.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/news/news_town_index_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();

            //秒拍
        } else if (NavType.PORTRAIT_SHORT_VIDEO.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/news/short_video_list_fragment")
                    .withString("id",mData.get(position).getId())
                    .withString("name",mData.get(position).getName())
                    .withString("type",mData.get(position).getType())
                    .navigation();

            // 矩阵
        } else if (NavType.MATRIX_TYPE.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/matrix/fragment_matrix")
                    .navigation();

            //报纸
        } else if (NavType.LINK.equals(subBean.getType())) {

            // Only the LINK branch records a read event, with the stored user's token or an empty
            // string when there is no user. It fires whenever the pager creates this page, not on
            // each swipe to it.
            if (pointService != null) {
                pointService.track(PointBehavior.ReadPaper , UserInfoContainer.getPeople() != null ? UserInfoContainer.getPeople().getToken() : "");
            }

            // This route is shared with the next branch: here it gets the entry's link URL as url,
            // and there it gets the id instead.
            return (Fragment) ARouter
                    .getInstance()
                    .build("/common_page/common_page_ask_policy_fragment")
                    .withString("url",mData.get(position).getLink_url())
                    .navigation();

        } else if (NavType.LinkAskPolicyTabByVerify.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/common_page/common_page_ask_policy_fragment")
                    .withString("id",subBean.getId())
                    .navigation();
        } else if (NavType.TV.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/tv/tv_live_content_fragment")
                    .navigation();
        } else if (NavType.BROADCAST.equals(subBean.getType())) {
            return (Fragment) ARouter
                    .getInstance()
                    .build("/tv/tv_broadcast_fragment")
                    .navigation();
            //活动
        } else if (NavType.ACTIVITY.equals(subBean.getType())){
            return (Fragment) ARouter
                    .getInstance()
                    .build("/activity/activity_list_fragment")
                    .navigation();

        }
        return NewsUtil.GetNewsListFragment(subBean.getId(), subBean.getName());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override public int getItemPosition(Object object) {
        // Marks every existing page as stale, so notifyDataSetChanged destroys and recreates all
        // pages through getItem. Without it, a reordered or removed channel would keep its old
        // fragment at that position.
        return POSITION_NONE;
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setData(List<MenuEntity.SubBean> otherList) {
        // There is no notifyDataSetChanged here, so the pager keeps showing the old pages until
        // the caller notifies.
        mData = otherList;
    }

    public List<MenuEntity.SubBean> getData() {
        return mData;
    }
}
