/*
 * Binds a NewsBean to a news list row without a picture. The constructor chooses whether to
 * inflate the top or bottom title stub for each view type, finds the row's views and wires the
 * channel click. After that, bindData hands off to setData. setData fills in the title and audio
 * icon, the like, read and comment counters, the local-number header, the time and the channel,
 * and decides last whether the ll_zan row shows, because that choice reads the visibility the
 * earlier steps set. The audio icon follows the shared AudioPlayer through one callbacks object
 * per bind, which is kept so the next bind can unregister it.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daily.news.listen.AbsPlayerCallbacks;
import cn.daily.news.listen.AudioPlayer;
import cn.daily.news.listen.AudioPlayerCompat;
import cn.daily.news.listen.IPlayer;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.zjrb.core.common.glide.GlideApp;

/**
 * Views are looked up once in the constructor, and any of them may be null when the row's layout
 * lacks them, so most uses check for null first.
 */
public class NewsNoPicViewHolder extends NewsBeanViewHolder {
    protected AlignCornerTextView tv_title;
    /**
     * View returned by inflating viewStub; stays null when the chosen stub was not found.
     */
    View titleView;
    /**
     * Either the top or the bottom title stub, chosen per view type in the constructor.
     */
    ViewStub viewStub;

    public TextView rtv_smallTitle;
    public TextView rtv_remark;


    /**
     * 精选另起一行显示评论，收藏view
     */
    protected ViewGroup ll_zan;
    public TextView rtv_zanNum;
    public TextView rtv_readNum;
    TextView rtv_channel;
    TextView rtv_time;
    TextView rtv_commentNum;
    View viewStubPlaceNumber;
    ImageView civ_playVoice;
    /**
     * Callbacks registered by the latest setTv_title, kept so the next bind can remove them from
     * the shared player before adding its own.
     */
    IPlayer.PlayerCallbacks boundCallbacks;
    /**
     * Detach listener added by the latest setTv_title, kept so it can be removed from
     * civ_playVoice on the next bind.
     */
    View.OnAttachStateChangeListener boundDetachListener;
    /**
     * Read once from resources; selects which branch setTitleTag uses to decide whether list_tag
     * goes with the title.
     */
    boolean news_isListTagBeforeTitle;
    protected boolean isShowLiveButton;

    /**
     * The stub is inflated before initTitleView so that findViewById on the row can also reach
     * views inside the inflated title layout.
     */
    NewsNoPicViewHolder(View view, int viewType) {
        super(view, viewType);
        news_isListTagBeforeTitle = view.getResources().getBoolean(R.bool.news_isListTagBeforeTitle);
        civ_playVoice = view.findViewById(R.id.civ_playVoice);
        rtv_zanNum = view.findViewById(R.id.rtv_zanNum);
        rtv_commentNum = view.findViewById(R.id.rtv_commentNum);
        rtv_channel = view.findViewById(R.id.rtv_channel);
        rtv_time = view.findViewById(R.id.rtv_time);
        viewStubPlaceNumber = view.findViewById(R.id.vs_PlaceNumber);
        ll_zan = view.findViewById(R.id.ll_zan);
        rtv_readNum = view.findViewById(R.id.rtv_readNum);
        isShowLiveButton = resources.getBoolean(R.bool.isShowLiveButton);
        // Each listed type has its own boolean resource, which getTitleTop can override with a
        // runtime setting. For example, TYPE_VIDEO with a video setting of 1 uses vs_topTitle
        // whatever the resource says.
        if (viewType == NewsBeanListAdapter.TYPE_TOPIC) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isTopicNewsTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_ACTIVITY) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isActivityNewsTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_VIDEO) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isVideoNewsTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_LIVE) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isLiveNewsTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_VIDEO_ALBUM) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isVideoAlbumNewsTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.v || viewType == NewsBeanListAdapter.x) {
            this.viewStub = view.findViewById(R.id.vs_topTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_COMMON || viewType == NewsBeanListAdapter.M) {
            // TYPE_COMMON and M share the common resource and setting.
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isCommNewsTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_HORIZONTAL) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isHorizontalLayoutTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if (viewType == NewsBeanListAdapter.TYPE_HORIZONTAL_VIEWPAGER) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isHorizontalLayoutViewpagerTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if(viewType == NewsBeanListAdapter.TYPE_SINGLE_BIG_PIC) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isSingleBigPicTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        } else if(viewType == NewsBeanListAdapter.TYPE_FOUR_PIC) {
            this.viewStub = view.findViewById(getTitleTop(R.bool.news_isFourPicTitleTop) ? R.id.vs_topTitle : R.id.vs_bottomTitle);
        }
        else if(viewType == NewsBeanListAdapter.TYPE_VOICE_ALBUM) {
            // The chosen position is also passed to initSubTitle, which does nothing here.
            boolean titleTop = getTitleTop(R.bool.news_isVoiceAlbumNewsTitleTop);
            this.viewStub = view.findViewById(titleTop ? R.id.vs_topTitle : R.id.vs_bottomTitle);
            initSubTitle(titleTop);
        } else {
            // Any type not matched above falls back to the top stub.
            this.viewStub = view.findViewById(R.id.vs_topTitle);
        }
        // A ViewStub can be inflated only once, so this happens per holder in the constructor
        // rather than on each bind.
        if (viewStub != null) {
            titleView = viewStub.inflate();
            viewStub.setVisibility(View.VISIBLE);
        }
        initTitleView(view, viewType);
        rtv_smallTitle = view.findViewById(R.id.rtv_smallTitle);
        rtv_remark = view.findViewById(R.id.rtv_remark);
        if (rtv_channel != null) {
            NewsCommonUtils.addTouchDelegate(rtv_channel);
            // The bean is read from the tag that setChannelText stores, so the click follows the
            // item bound most recently. Nothing happens before a bean is set or when
            // original_channel_url is empty.
            rtv_channel.setOnClickListener(v -> {
                Object tag = rtv_channel.getTag();
                if (tag instanceof NewsBean) {
                    NewsBean newsBean = (NewsBean) tag;
                    if (!TextUtils.isEmpty(newsBean.original_channel_url)) {
                        JumpUtils.activityJump(view.getContext(), newsBean.original_channel_url);
                    }
                }
            });
        }
    }

    /**
     * 找到子标题并且做处理
     *
     * @param titleTop
     */
    public void initSubTitle(boolean titleTop) {

    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        setData(newsBean);
    }

    /**
     * True only while the player is playing and the item at its current index is non-null with an
     * id equal to the given one. TextUtils.equals treats two nulls as equal.
     */
    public static boolean isPlayCurrent(String id) {
        return AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getItem(AudioPlayer.getInstance().getCurrentIndex()) != null &&
                TextUtils.equals(AudioPlayer.getInstance().getItem(AudioPlayer.getInstance().getCurrentIndex()).getId(), id);
    }

    /**
     * Resolves a runtime setting for the resource before falling back to the resource itself. The
     * common, four-pic, single-big-pic and voice-album resources all share the common setting. The
     * two horizontal resources have no setting, so titleTop stays -1 for them. For example,
     * news_isFourPicTitleTop with a common setting of 2 gives false even when the resource is
     * true.
     */
    protected boolean getTitleTop(int resId) {
        int titleTop = -1;
        if (resId == R.bool.news_isCommNewsTitleTop|| resId == R.bool.news_isFourPicTitleTop || resId == R.bool.news_isSingleBigPicTitleTop|| resId == R.bool.news_isVoiceAlbumNewsTitleTop) {
            titleTop = isTitleTop(R.id.news_isCommNewsTitleTop);
        }
        if (resId == R.bool.news_isTopicNewsTitleTop) {
            titleTop = isTitleTop(R.id.news_isTopicNewsTitleTop);
        }
        if (resId == R.bool.news_isActivityNewsTitleTop) {
            titleTop = isTitleTop(R.id.news_isActivityNewsTitleTop);
        }
        if (resId == R.bool.news_isVideoNewsTitleTop) {
            titleTop = isTitleTop(R.id.news_isVideoNewsTitleTop);
        }
        if (resId == R.bool.news_isLiveNewsTitleTop) {
            titleTop = isTitleTop(R.id.news_isLiveNewsTitleTop);
        }
        if (resId == R.bool.news_isVideoAlbumNewsTitleTop) {
            titleTop = isTitleTop(R.id.news_isVideoAlbumNewsTitleTop);
        }
        // 1 forces the title to the top and 2 forces it to the bottom; -1 falls through to the
        // resource value.
        if (titleTop == 1) {
            return true;
        }
        if (titleTop == 2) {
            return false;
        }
        return resources.getBoolean(resId);
    }


    /**
     * The header shows only for an item that isDiFangHao accepts and whose place_number_name is
     * non-empty. Otherwise it is set to GONE, so a recycled row does not keep the previous item's
     * header.
     */
    public void initDiFangHaoLayout(final NewsBean newsBean) {
        if (viewStubPlaceNumber != null) {
            if (NewsCommonUtils.isDiFangHao(newsBean) && !TextUtils.isEmpty(newsBean.place_number_name)) {
                viewStubPlaceNumber.setVisibility(View.VISIBLE);
                ImageView imgHeader = viewStubPlaceNumber.findViewById(R.id.place_number_imgHeader);
                TextView titleName = viewStubPlaceNumber.findViewById(R.id.place_number_titleName);
                titleName.setText(newsBean.place_number_name);

                // A failed load shows the default local-number image instead.
                GlideApp.with(imgHeader)
                        .load(newsBean.place_number_url)
                        .error(R.mipmap.news_item_news_localnumber_img_default)
                        .into(imgHeader);
                // The click builds a NewsLocalNumberBean from the captured item and jumps to
                // local_url, with the bean in the bundle.
                viewStubPlaceNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsLocalNumberBean numberBean = new NewsLocalNumberBean();
                        numberBean.name = newsBean.place_number_name;
                        numberBean.url = newsBean.place_number_url;
                        numberBean.local_url = newsBean.local_url;
                        // The channel id comes from the "id" query parameter of local_url. A
                        // local_url whose query holds id=42 gives related_channel_id "42". A
                        // missing URL or parameter falls back to the item's channel_id.
                        String channelId = null;
                        if (!TextUtils.isEmpty(numberBean.local_url)) {
                            Uri uri = Uri.parse(newsBean.local_url);
                            channelId = uri.getQueryParameter("id");
                        }
                        numberBean.related_channel_id = TextUtils.isEmpty(channelId) ? newsBean.channel_id : channelId;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("NewsLocalNumberDetailActivityKey", numberBean);

                        JumpUtils.activityJump(v.getContext(), numberBean.local_url, bundle);
                    }
                });
            } else {
                viewStubPlaceNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lines are capped by getMaxLine for the view type. setTv_title later overrides this cap for
     * items whose list_type is 111.
     */
    protected void initTitleView(View view, int viewType) {
        tv_title = view.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.disableSpannable();
            tv_title.setMaxLines(getMaxLine(viewType));
        }
    }

    /**
     * False for the five listed types and true for every other type.
     */
    public boolean isPutTagBeforeTitle() {
        return getItemViewType() != NewsBeanListAdapter.TYPE_TOPIC &&
                getItemViewType() != NewsBeanListAdapter.TYPE_VIDEO &&
                getItemViewType() != NewsBeanListAdapter.TYPE_VIDEO_ALBUM &&
                getItemViewType() != NewsBeanListAdapter.TYPE_SINGLE_BIG_PIC&&
                getItemViewType() != NewsBeanListAdapter.TYPE_VOICE_ALBUM;
    }

    /**
     * @param resId
     * @return -1 缺省,1 置顶，2 不置顶
     */
    public int isTitleTop(int resId) {
        // Only an Integer tag of 1 or 2 is passed through. A null tag, a non-Integer or any other
        // number gives -1.
        Object tag = XSBCoreApplication.getInstance().getTag(resId, false);
        if (tag instanceof Integer) {
            Integer setting = (Integer) tag;
            if (setting == 1) {
                return 1;
            }
            if (setting == 2) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * 字符串长度，null 时为 0
     */
    public static int stringLength(String str) {
        if (str == null) return 0;
        return str.length();
    }

    /**
     * 设置频道
     *
     * @param newsBean
     */
    public void setChannelText(NewsBean newsBean) {
        // Names longer than five characters keep their first five characters plus "...". A
        // seven-character name becomes five characters and "...", while one of exactly five is
        // left as is. The bean is stored as the tag that the constructor's click listener reads.
        String text = newsBean.original_channel_name;

        if (text != null && !text.isEmpty()) {
            NewsCommonUtils.setVisibility(rtv_channel, View.VISIBLE);
            if (text.length() > 5) {
                text = text.substring(0, 5) + "...";
            }
            rtv_channel.setText(text);
            rtv_channel.setTag(newsBean);
        } else {
            NewsCommonUtils.setVisibility(rtv_channel, View.GONE);
        }

    }

    /**
     * setTv_title runs first and set_ll_zanShow runs last, because the latter reads the visibility
     * that every earlier step leaves on the counter, time and channel views.
     */
    public void setData(NewsBean newsBean) {
        setTv_title(newsBean).setRtv_zanNum(newsBean);
        if (rtv_commentNum != null) {
            // The comment count is hidden when empty, but its text is still set either way.
            NewsCommonUtils.setVisibility(rtv_commentNum, TextUtils.isEmpty(newsBean.comment_count_general) ? View.GONE : View.VISIBLE);
            rtv_commentNum.setText(newsBean.comment_count_general + rtv_commentNum.getResources().getString(R.string.comment_count_general_suffix));
        }
        initDiFangHaoLayout(newsBean);
        setTimeText(newsBean);

        if (rtv_channel != null) {
            setChannelText(newsBean);
        }
        set_ll_zanShow(newsBean);
    }

    /**
     * 时间字段可能显示不出来
     */
    public boolean showTimeTv() {
        return true;
    }


    /**
     * Each counter is shown with its suffix string only when its general count string is
     * non-empty, and is otherwise set to GONE. Returns this so that setData can chain it after
     * setTv_title.
     */
    public NewsNoPicViewHolder setRtv_zanNum(NewsBean newsBean) {

        if (rtv_zanNum != null) {
            if (!TextUtils.isEmpty(newsBean.like_count_general)) {
                NewsCommonUtils.setVisibility(rtv_zanNum, View.VISIBLE).setText(newsBean.like_count_general + rtv_zanNum.getResources().getString(R.string.news_like_count_general_suffix));
            } else {
                NewsCommonUtils.setVisibility(rtv_zanNum, View.GONE);
            }
        }
        if (rtv_readNum != null) {
            if (!TextUtils.isEmpty(newsBean.read_count_general)) {
                NewsCommonUtils.setVisibility(rtv_readNum, View.VISIBLE).setText(newsBean.read_count_general + rtv_readNum.getResources().getString(R.string.read_count_general_suffix));
            } else {
                NewsCommonUtils.setVisibility(rtv_readNum, View.GONE);
            }
        }


        if (rtv_commentNum != null) {
            if (!TextUtils.isEmpty(newsBean.comment_count_general)) {
                NewsCommonUtils.setVisibility(rtv_commentNum, View.VISIBLE).setText(newsBean.comment_count_general + rtv_commentNum.getResources().getString(R.string.comment_count_general_suffix));
            } else {
                NewsCommonUtils.setVisibility(rtv_commentNum, View.GONE);
            }
        }
        if (rtv_channel != null) {
            setChannelText(newsBean);
        }
        return this;
    }

    /**
     * 显示时间
     */
    public void setTimeText(NewsBean newsBean) {
        // A published_at of 0 means there is no time and hides the view. Otherwise the text is
        // filled first, and visibility is then narrowed by the news_list_show_time resource and
        // showTimeTv.
        if (newsBean.published_at != 0 && rtv_time != null) {
            boolean visibility = rtv_time.getResources().getBoolean(R.bool.news_list_show_time) && showTimeTv();
            NewsCommonUtils.setVisibility(rtv_time, View.VISIBLE).setText(NewsCommonUtils.displayTimeByMS(newsBean.published_at));
            NewsCommonUtils.setVisibility(rtv_time, visibility ? View.VISIBLE : View.GONE);
        } else {
            NewsCommonUtils.setVisibility(rtv_time, View.GONE);
        }
    }

    /**
     * Hook for subclasses; setTv_title hides the play icon when it returns false.
     */
    public boolean showPlayVoice(){
        return true;
    }
    /**
     * A null second argument means the title is shown without a tag. With the flag set, the tag
     * goes with the title for the types isPutTagBeforeTitle allows. Without it, the tag is used
     * only for type t.
     */
    public void setTitleTag(final NewsBean newsBean) {
        if (news_isListTagBeforeTitle) {
            NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(newsBean.list_title,
                    isPutTagBeforeTitle() ? newsBean.list_tag : null);
        } else {
            NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(newsBean.list_title,
                    getItemViewType() == NewsBeanListAdapter.t ? newsBean.list_tag : null);
        }
    }

    /**
     * Returns without touching anything when tv_title is null, so the play icon is also left as it
     * was.
     */
    public NewsNoPicViewHolder setTv_title(final NewsBean newsBean) {
        if (tv_title == null) {
            return this;
        }
        if (civ_playVoice != null) {
            // The icon shows only for items with an audio_url, and starts red when this item is
            // the one playing now.
            if (!TextUtils.isEmpty(newsBean.audio_url) && showPlayVoice()) {
                final String id = newsBean.id;
                NewsCommonUtils.setVisibility(civ_playVoice, View.VISIBLE);
                if (isPlayCurrent(id)) {
                    civ_playVoice.setImageResource(R.drawable.article_list_voice_play_red);
                } else {
                    civ_playVoice.setImageResource(R.drawable.article_list_voice_play_grey);
                }
                // The callbacks capture this item's id, so a state change from the shared player
                // turns the icon red only when this row's item is the one playing.
                IPlayer.PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
                    @Override
                    public void onPlayState(boolean state) {
                        if (state && isPlayCurrent(id)) {
                            civ_playVoice.setImageResource(R.drawable.article_list_voice_play_red);
                        } else {
                            civ_playVoice.setImageResource(R.drawable.article_list_voice_play_grey);
                        }
                    }

                    @Override
                    public void onPlayerRelease() {
                        civ_playVoice.setImageResource(R.drawable.article_list_voice_play_grey);
                    }
                };
                // The previous bind's callbacks (another id) and detach listener are removed first.
                AudioPlayer.getInstance().removePlayerCallbacks(boundCallbacks);
                boundCallbacks = playerCallbacks;
                AudioPlayer.getInstance().addPlayerCallbacks(playerCallbacks);
                // Once the icon leaves the window, its callbacks are removed so the player no
                // longer drives a detached row.
                civ_playVoice.removeOnAttachStateChangeListener(boundDetachListener);
                civ_playVoice.addOnAttachStateChangeListener(boundDetachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        AudioPlayer.getInstance().removePlayerCallbacks(playerCallbacks);
                    }
                });
                civ_playVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing before adding avoids registering the same callbacks twice, and
                        // re-adds them if a detach had removed them. Playback then starts with the
                        // current time in milliseconds.
                        AudioPlayer.getInstance().removePlayerCallbacks(playerCallbacks);
                        AudioPlayer.getInstance().addPlayerCallbacks(playerCallbacks);
                        AudioPlayerCompat.play(newsBean, System.currentTimeMillis());
                    }
                });
            } else {
                NewsCommonUtils.setVisibility(civ_playVoice, View.GONE);
            }
        }

        // An empty title hides the inflated title view, the stub and the text view together.
        if (TextUtils.isEmpty(newsBean.list_title)) {
            NewsCommonUtils.setVisibility(titleView, View.GONE);
            NewsCommonUtils.setVisibility(viewStub, View.GONE);
            NewsCommonUtils.setVisibility(tv_title, View.GONE);
        } else {
            NewsCommonUtils.setVisibility(titleView, View.VISIBLE);
            NewsCommonUtils.setVisibility(viewStub, View.VISIBLE);
            setTitleTag(newsBean);
            // Items with mark_read equal to 1 use the has-read title color.
            tv_title.setTextColor(newsBean.mark_read == 1 ?
                    tv_title.getContext().getResources().getColor(R.color.news_listTitleTextColor_hasRead) :
                    tv_title.getContext().getResources().getColor(R.color.news_listTitleTextColor));
        }

        // For list_type 111, the title takes two lines when there is no subtitle and one line when
        // there is. The subtitle and remark each show only when non-empty.
        if (newsBean.list_type == 111) {
            boolean emptySubtitle = TextUtils.isEmpty(newsBean.subtitle);
            tv_title.setMaxLines(emptySubtitle ? 2 : 1);
            if (rtv_smallTitle != null) {
                if (emptySubtitle) {
                    NewsCommonUtils.setVisibility(rtv_smallTitle, View.GONE);
                } else {
                    NewsCommonUtils.setVisibility(rtv_smallTitle, View.VISIBLE).setText(newsBean.subtitle);
                }
            }
            boolean emptyRemark = TextUtils.isEmpty(newsBean.remark);
            if (rtv_remark != null) {
                if (emptyRemark) {
                    NewsCommonUtils.setVisibility(rtv_remark, View.GONE);
                } else {
                    NewsCommonUtils.setVisibility(rtv_remark, View.VISIBLE).setText(newsBean.remark);
                }
            }
        }
        return this;
    }

    /**
     * A null view counts as not visible.
     */
    private boolean isViewVisibility(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Hook for subclasses; when it returns false, set_ll_zanShow hides the row whatever its
     * contents.
     */
    public boolean isShowLl_zan(NewsBean newsBean) {
        return true;
    }

    public void set_ll_zanShow(NewsBean newsBean) {
        // The row shows when the hook allows it and at least one of the five views is visible. For
        // example, an item with empty counts, a published_at of 0 and no channel name hides the
        // row.
        boolean showLl_zan = isShowLl_zan(newsBean) && (isViewVisibility(rtv_readNum) || isViewVisibility(rtv_commentNum) || isViewVisibility(rtv_zanNum) || isViewVisibility(rtv_time) || isViewVisibility(rtv_channel));
        NewsCommonUtils.setVisibility(ll_zan, showLl_zan ? View.VISIBLE : View.GONE);
    }
}
