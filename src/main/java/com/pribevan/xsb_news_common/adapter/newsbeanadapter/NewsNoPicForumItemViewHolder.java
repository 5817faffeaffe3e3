/*
 * Extends a no-picture news list row to show a forum post, with author avatar and nickname, topic
 * name, a view time, and restyled read, comment and like counters. The constructor looks up the
 * extra views, gives each counter a 14dp square icon and a fixed text size, and widens their right
 * padding. bindData runs the parent binding first, then overlays fields from the bean's forum
 * sub-object, falling back to empty strings when it or its user is null. The like icon and colour
 * follow is_zan. Several parent hooks are overridden with fixed values.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsNoPicForumItemViewHolder extends NewsNoPicViewHolder {
    public static final int VIEW_TYPE = 19810;
    RoundTextView forumNameTv;
    RoundTextView forumTimeTv;
    ImageView headerImage;
    RoundTextView forumTopicTv;
    View userLayout;
    /**
     * Pixel size for the counters' square compound icons; it must be set before the setIconRes
     * calls in the constructor, which read it.
     */
    int iconSize;

    NewsNoPicForumItemViewHolder(View convertView, int view_style) {
        super(convertView, view_style);
        iconSize = DensityUtil.dip2px(convertView.getContext(), 14);
        forumNameTv = convertView.findViewById(R.id.rtv_name_forum);
        forumTimeTv = convertView.findViewById(R.id.rtv_time_forum);
        headerImage = convertView.findViewById(R.id.civ_header_forum);
        forumTopicTv = convertView.findViewById(R.id.rtv_forumTopic);
        // Assumes ll_zan's layout params are MarginLayoutParams; any other type would throw a
        // ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_zan.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dip2px(convertView.getContext(), 6);
        ll_zan.setLayoutParams(layoutParams);
        // consume clicks on the like count without any action
        rtv_zanNum.setOnClickListener(v->{

        });
        setIconRes(rtv_readNum, R.mipmap.newslistpage_list_cell_icon_read_forum);
        // COMPLEX_UNIT_PX matches the pixel value from getDimensionPixelSize, so it is not scaled
        // a second time.
        rtv_readNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, convertView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));

        setIconRes(rtv_commentNum, R.mipmap.newslistpage_list_cell_icon_comment_forum);
        rtv_commentNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, convertView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));

        setIconRes(rtv_zanNum, R.drawable.newsdetailspage_newslist_forum_cell_like_default);
        rtv_zanNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, convertView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));

        rtv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, convertView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        userLayout = convertView.findViewById(R.id.ll_User);
        // Doubles the existing right padding, for example 4px becomes 8px. The constructor runs
        // once per holder, so the padding is doubled only once even when the row is rebound.
        rtv_readNum.setPadding(rtv_readNum.getPaddingLeft(),rtv_readNum.getPaddingTop(),rtv_readNum.getPaddingRight()*2,rtv_readNum.getPaddingBottom());
        rtv_zanNum.setPadding(rtv_zanNum.getPaddingLeft(),rtv_zanNum.getPaddingTop(),rtv_zanNum.getPaddingRight()*2,rtv_zanNum.getPaddingBottom());
        rtv_commentNum.setPadding(rtv_commentNum.getPaddingLeft(),rtv_commentNum.getPaddingTop(),rtv_commentNum.getPaddingRight()*2,rtv_commentNum.getPaddingBottom());
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        // Each read checks both the forum bean and its user object, so a post without author data
        // binds an empty nickname and avatar URL.
        String nickName = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null ?
                newsBean.getNews_forum_bean().api_simple_user_vo.nickname : "";
        String headerUrl = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null ?
                newsBean.getNews_forum_bean().api_simple_user_vo.headimgurl : "";
        GlideAppUtils.disCirclePlay(headerUrl, headerImage, R.mipmap.personalpage_personalimage_default);
        forumNameTv.setText(nickName);
        forumTopicTv.setText(newsBean.getNews_forum_bean() != null ? newsBean.getNews_forum_bean().subject_name : "");
        // Only an is_zan value of exactly 1 counts as liked; any other value, or no forum bean,
        // shows the default icon and colour.
        boolean isZan = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().is_zan == 1;
        rtv_zanNum.setTextColor(ResourcesCompat.getColor(itemView.getResources(),
                isZan ? R.color.color_normal_theme : R.color.news_listTitleTextColor_support, null));
        updateZanIcon(isZan);

        // Stores the bound bean on the like counter under this key, so code that handles the like
        // can find the current item; each bind replaces the previous tag.
        rtv_zanNum.setTag(R.id.news_List_zan_click, newsBean);
        // The listener is set again on every bind so the lambda captures the current bean rather
        // than one from a recycled row; a missing user yields an empty link.
        userLayout.setOnClickListener(v->{
            JumpUtils.activityJump(v.getContext(),newsBean.getNews_forum_bean()!=null&&newsBean.getNews_forum_bean().api_simple_user_vo!=null?newsBean.getNews_forum_bean().api_simple_user_vo.link:"");
        });
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so they are set to iconSize
     * first. If the resource resolves to null, the view keeps its previous icon.
     */
    public void setIconRes(TextView tv, int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(itemView.getResources(), resId, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            tv.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void updateZanIcon(boolean isZan) {
        Drawable drawable = ResourcesCompat.getDrawable(itemView.getResources(),
                isZan ? R.drawable.newsdetailspage_newslist_forum_cell_like_selected : R.drawable.newsdetailspage_newslist_forum_cell_like_default
                , null);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            rtv_zanNum.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void setTimeText(NewsBean item) {
        // Unlike bindData, this reads the forum sub-object with no null check, so it must be
        // present. The text goes to the forum time view, not the parent's.
        forumTimeTv.setText(item.getNews_forum_bean().view_time);
    }

    @Override
    protected float getAspect(NewsBean newsBean) {
        // Fixed ratio of 310/550, about 0.564, whatever the bean holds.
        return (float) 310 / 550;
    }

    @Override
    public boolean showPlayVoice() {
        return false;
    }


    @Override
    public boolean showTimeTv() {
        return false;
    }

    @Override
    public void setTitleTag(NewsBean newsBean) {
        // The hot icon is used only for chosen posts; otherwise 0 is passed as the icon.
        int icon = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().is_chosen ? R.mipmap.news_item_forum_hot_icon : 0;
        NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(newsBean.list_title,icon);
    }
}
