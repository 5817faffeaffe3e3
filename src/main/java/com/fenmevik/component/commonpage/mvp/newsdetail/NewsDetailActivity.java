/*
 * Shows one news article by id. Dagger and ARouter injection fill the presenters, services and
 * newsId, or managerParams takes the id from a deep link. initData shows the loading layout, asks
 * the presenter for the detail and installs the comment-commit fragment. The presenter then calls
 * setView, which fills the title, web content, video, editor line and audio toggle, and requests
 * the first comment page that loadComment appends. Audio runs through a bound MP3Service. The
 * first play binds it and starts playback in onServiceConnected, later toggles pause or resume
 * through the binder, and onDestroy closes it and unbinds.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.base.BaseDeepLinkActivity;
import com.fenmevik.component.commonpage.mvp.audioservice.MP3Service;
import com.fenmevik.component.commonpage.mvp.comment.commit.CommitCommentFragment;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentPresenter;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.newsdetail.di.DaggerNewsDetailComponent;
import com.fenmevik.component.commonpage.mvp.newsdetail.entity.NewDetail;
import com.fenmevik.component.commonpage.mvp.newsdetail.view.TextSizeSelectView;
import com.fenmevik.component.commonpage.mvp.webview.MyX5WebView;
import com.fenmevik.component.commonpage.mvp.webview.NewMyX5Util;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.mine.MineService;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.bzcoder.easyglide.EasyGlide;

/**
 * <p>描述：新闻详情</p>
 */
@Route(path = "/common_page/common_page_news_detail_activity")
public class NewsDetailActivity extends BaseDeepLinkActivity<NewsDetailPresenter> implements NewsDetailContract.View, CommentContract.View {

    /**
     * Assigned in setView only when the article content is non-empty, so it stays null for an
     * article without body text.
     */
    NewMyX5Util.Builder builder;

    @Inject
    ShareUtils mShareUtils;
    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;
    @Autowired(name = "/mine/service/auto_login")
    MineService mineService;
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    /**
     * Set by ARouter injection or overwritten by managerParams. It is passed to Integer.parseInt
     * in setView and after a successful comment commit, so a non-numeric id throws
     * NumberFormatException there.
     */
    @Autowired(name = "id")
    String newsId;
    /**
     * Image URLs that the web-view builder extracted from the article body; showPreviewPhoto
     * indexes into this list with the position reported by the builder's click listener.
     */
    private List<String> images;
    /**
     * Filled by setView only when the article has audio; onServiceConnected plays only element 0
     * and plays nothing while this is null.
     */
    private List<NewDetail.AudiosBean> audios;
    /**
     * Stays null until setView runs; the share handlers and the toolbar menu read the article id,
     * URL, intro, thumb and title from it.
     */
    private NewDetail mNewDetail;
    @BindView(R2.id.video_player)
    CommonVideoView videoPlayer;
    @BindView(R2.id.tv_news_detail_title)
    TextView tvNewsDetailTitle;
    @BindView(R2.id.web_view)
    MyX5WebView webView;
    @BindView(R2.id.tv_news_detail_time)
    TextView time;
    @BindView(R2.id.tv_news_detail_info)
    TextView tvNewsDetailInfo;
    @BindView(R2.id.tv_news_editor)
    TextView tvNewsNewsEditor;
    @BindView(R2.id.news_comment)
    RecyclerView newsCommentRecycleView;
    @BindView(R2.id.empty_view)
    TextView emptyView;
    @BindView(R2.id.look_moreId)
    TextView lookMoreTextView;
    /**
     * loadComment appends each page to this injected list before calling
     * mAdapter.notifyDataSetChanged(), and a successful commit clears it before reloading page 1.
     */
    @Inject
    List<CommentEntity> mData;
    @Inject
    CommentPresenter mCommentPresenter;
    @Inject
    BaseRecyclerAdapter mAdapter;

    @BindView(R2.id.scrollableLayout)
    NestedScrollView scrollableLayout;
    @BindView(R2.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R2.id.textsizeviewId)
    TextSizeSelectView textSizeSelectView;
    @BindView(R2.id.public_toolbar_menu)
    RelativeLayout publicToolbarMenu;
    @BindView(R2.id.cloud_video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R2.id.current_time)
    AppCompatTextView mCurrentTime;
    @BindView(R2.id.total_time)
    AppCompatTextView mTotalTime;
    @BindView(R2.id.public_toolbar_action)
    AppCompatImageView mAudioSwitch;
    @BindView(R2.id.audio_container)
    RelativeLayout audioContainer;
    @BindView(R2.id.audio_status)
    AppCompatImageView audioStatus;
    @BindView(R2.id.audio_fold)
    AppCompatImageView audioFold;

    /**
     * True between showAnimate and closeAnimate; the toolbar audio action and the audio_status
     * button both branch on it to toggle play and pause.
     */
    private boolean isRunning = false;
    /**
     * True while the audio panel sits at translation 0; the audio_fold click flips it and slides
     * the panel.
     */
    private boolean isOpen = true;
    /**
     * Stays 0 until showAnimate records audioFold's left offset. Folding moves the panel left by
     * that amount, so an offset of 240 px moves it to -240 and leaves the fold button at the
     * screen edge.
     */
    private int translationX = 0;
    /**
     * Frame animation taken from mAudioSwitch's background in showAnimate and stopped in
     * closeAnimate.
     */
    private AnimationDrawable animationDrawable;

    private MP3Service.AudioBinder mMyBinder;
    private Intent serviceIntent;
    /**
     * Callbacks from MP3Service: progress updates refresh the time labels, and end resets the
     * audio UI through closeAnimate.
     */
    private MP3Service.AudioListener listener = new MP3Service.AudioListener() {
        @Override
        public void updateVideoProgress(int current, int total) {
            mCurrentTime.setText(DateFormatUtils.formattedTime(current));
            // The total is prefixed with a slash so the two labels read as current/total.
            mTotalTime.setText("/" + DateFormatUtils.formattedTime(total));
        }

        @Override
        public void end() {
            Log.v("---lzq", "end");
            closeAnimate();
        }
    };

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast relies on MP3Service returning its AudioBinder from onBind.
            mMyBinder = (MP3Service.AudioBinder) iBinder;
            // Playback starts here only on the first bind; later plays go through resumeAudio in
            // showAnimate.
            if (audios != null) {
                mMyBinder.setListener(listener);
                Log.v("---lzq", "onServiceConnected:" + audios.get(0).getPath());
                // Plays the first audio path and hands the TXCloudVideoView to the binder along
                // with it.
                mMyBinder.playAudio(audios.get(0).getPath(), mTXCloudVideoView);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    CommitCommentFragment commitCommentFragment;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This activity is registered as both the news-detail view and the comment view, and the
        // built component injects the presenters, the comment list, its adapter and ShareUtils.
        DaggerNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .commentView(this)
                .build()
                .inject(this);
        // Fills the @Autowired services and newsId from the launching intent's extras.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.commonpage_activity_commonpage_news_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        publicToolbarMenu.setVisibility(View.VISIBLE);
        loadingLayout.setLoadingImage(R.mipmap.loading_news_detail);
        // The loading state lasts until setView calls hideLoading or the presenter calls
        // showError.
        loadingLayout.showLoading();
        // Retry re-issues the detail request with the current newsId.
        loadingLayout.setOnRetryClickListener(view -> {
            mPresenter.requestNewsDetail(newsId);
        });
        // Nested scrolling is turned off so the comment list scrolls along with the surrounding
        // NestedScrollView.
        newsCommentRecycleView.setNestedScrollingEnabled(false);
        newsCommentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        newsCommentRecycleView.setAdapter(mAdapter);

        mPresenter.requestNewsDetail(newsId);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is looked up by its ARouter path and cast; setView later calls setData on
        // this field, so it must be assigned by then.
        commitCommentFragment = (CommitCommentFragment) ARouter
                .getInstance()
                .build("/common_page/common_page_commit_comment_fragment")
                .navigation();

        commitCommentFragment.setOnCommitComment(new CommitCommentFragment.CommitCommentCallBack() {
            @Override
            public void onSuccess() {
                // Clearing first matters because loadComment appends; reloading page 1 without it
                // would repeat the comments already shown.
                mData.clear();
                mCommentPresenter.getComments(Integer.parseInt(newsId), 1);
            }

            @Override
            public void onFailed() {
            }
        });
        // Places the fragment in the commit_comment_fragment_lay container; nothing is shown until
        // commit runs.
        transaction.replace(R.id.commit_comment_fragment_lay, commitCommentFragment);

        transaction.commit();
    }

    @Override
    protected void managerParams(Map<String, String> map) {
        // A deep-link map without an "id" key sets newsId to null.
        newsId = map.get("id");
        Log.v("---wd","---deepLink---" + map);
    }

    /**
     * Opens a full-screen gallery over the article's images, starting at index and showing
     * download, indicator and a circular progress layout.
     */
    private void showPreviewPhoto(int index) {
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(index)
                .setImageList(images)
                .setFolderName("BigImageView/Download")
                .setZoomTransitionDuration(300)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setShowDownButton(true)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {

                    @Override
                    public void finish(View rootView) {
                        // 自定义进度布局加载完成
                    }

                    @Override
                    public void progress(View rootView, int progress) {
                        // 自定义进度布局加载进度
                        ProgressBar progressView = rootView.findViewById(R.id.sh_progress_view);
                        TextView progressText = rootView.findViewById(R.id.sh_progress_text);
                        progressView.setProgress(progress);
                        // A progress value of 42 shows as "42%".
                        progressText.setText(progress + "%");
                    }
                })
                .start();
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setView(NewDetail newDetail) {
        // Records a ReadNews event with the article id when the point service was injected.
        if (null != pointService) {
            pointService.track(PointBehavior.ReadNews, "" + newDetail.getId());
        }

        mNewDetail = newDetail;
        tvNewsDetailTitle.setText(newDetail.getTitle());
        //将网页中的字体占位符替换为本地字体文件
        String content = TextUtils.isEmpty(newDetail.getContent()) ? "" : newDetail.getContent().replace("YourWebFontNameYourWebFontName","file:///android_asset/fonts/fang_zheng_lan_ting_hei.TTF");

        // Empty content skips the web view setup, leaving builder and images unchanged.
        if (!TextUtils.isEmpty(content)) {
            builder = NewMyX5Util.getInstance(webView, this, content);
            builder.loadData().setDefaultWebSettings();
            images = builder.getImages();
            builder.setOnImageClickListener(this::showPreviewPhoto);
        }

        // The creation time is shown with the pattern yyyy-MM-dd HH:mm:ss.
        time.setText(String.format("%s", DateFormatUtils.TimeFormat(newDetail.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));

        // The source line is blank when no referer name is given; otherwise it is prefixed with
        // 来源：.
        tvNewsDetailInfo.setText(String.format("%s", TextUtils.isEmpty(newDetail.getReferer_name()) ? "" : "来源：" + newDetail.getReferer_name()));

        // Requests comment page 1; loadComment or loadErrorComment then updates the list.
        mCommentPresenter.getComments(Integer.parseInt(newsId), 1);
        // The first overload passes the id, whether commenting is allowed and the favourite state;
        // the second passes the share URL, title, intro and thumbnail.
        commitCommentFragment.setData(newsId, newDetail.canComment(),newDetail.isFavourite());
        commitCommentFragment.setData(newDetail.getWap_url(),newDetail.getTitle(),newDetail.getIntro(),newDetail.getThumb());

        // Only the value 1 shows the player, which then uses the first entry of the video list.
        if (newDetail.getHas_video() == 1) {
            videoPlayer.setVisibility(View.VISIBLE);
            NewDetail.VideosBean videosBean = newDetail.getVideos().get(0);
            // A path containing "http" is used as is; otherwise video_cdn is prepended, so a
            // relative path like v/1.mp4 becomes video_cdn followed by v/1.mp4.
            String videoUrl = videosBean.getPath().contains("http") ? videosBean.getPath() : newDetail.getVideo_cdn() + videosBean.getPath();
            videoPlayer.setUp(videoUrl, 0);
            EasyGlide.loadImage(videoPlayer.thumbImageView.getContext(), newDetail.getThumb(), videoPlayer.thumbImageView);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }
        // With no referer author and author name X the line reads "   编辑:X", keeping the three
        // spaces.
        tvNewsNewsEditor.setText(String.format("%s   编辑:%s", TextUtils.isEmpty(newDetail.getReferer_author()) ? "" : "作者:" + newDetail.getReferer_author(), newDetail.getAuthor_name()));
        // Content is revealed here even if no video or audio follows.
        hideLoading();

        if (newDetail.getHas_audio() == 1) {
            mAudioSwitch.setVisibility(View.VISIBLE);
            // The list is only stored here; playback waits until the user taps the audio switch.
            audios = newDetail.getAudios();
        } else {
            mAudioSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentManager getNewsDetailFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void loadComment(LinkedList<CommentEntity> data) {
        // An empty page is handled like a failed load: the empty text shows and "look more" hides,
        // while mData keeps what it already holds.
        if (data.size() == 0) {
            loadErrorComment();
        } else {
            emptyView.setVisibility(View.GONE);
            mData.addAll(data);
            lookMoreTextView.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadErrorComment() {
        emptyView.setVisibility(View.VISIBLE);
        lookMoreTextView.setVisibility(View.GONE);
        emptyView.setText("暂无评论");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * All share buttons, the toolbar menu and action, the audio controls and "look more" route to
     * this one handler.
     */
    @OnClick({R2.id.share_wechat, R2.id.share_wechat_moments, R2.id.share_qq, R2.id.share_sinaweibo, R2.id.public_toolbar_menu
            , R2.id.public_toolbar_action, R2.id.audio_status, R2.id.audio_fold, R2.id.look_moreId})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), Wechat.NAME);
        } else if (id == R.id.share_wechat_moments) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), WechatMoments.NAME);
        } else if (id == R.id.share_qq) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), QQ.NAME);
        } else if (id == R.id.share_sinaweibo) {
            mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle(), SinaWeibo.NAME);
        } else if (id == R.id.public_toolbar_menu) {
            // The toolbar menu share passes no platform, unlike the four buttons above, which each
            // name one. It is shown from the start, so it does nothing until the detail has loaded.
            if (mNewDetail != null) mShareUtils.doShare(PointBehavior.Share, "" + mNewDetail.getId(), mNewDetail.getWap_url(), mNewDetail.getIntro(), null, mNewDetail.getThumb(), mNewDetail.getTitle());
        } else if (id == R.id.look_moreId) {
            // Opens the full comment list for this article through the dispatch service.
            dispatchNewsDetailService.startCommentListActivity(newsId);
        } else if (id == R.id.public_toolbar_action) {
            // The toolbar audio action toggles playback the same way as the audio_status button
            // below.
            if (isRunning) {
                closeAnimate();
            } else {
                showAnimate();
            }
        } else if (id == R.id.audio_status) {
            if (isRunning) {
                closeAnimate();
            } else {
                showAnimate();
            }
        } else if (id == R.id.audio_fold) {
            // Slides the audio panel out by translationX or back to 0 over 200 ms and swaps the
            // fold icon to match.
            if (isOpen) {
                audioContainer.animate().translationX(-translationX).setDuration(200);
                audioFold.setImageResource(R.drawable.commonpage_audio_push_out);
                isOpen = false;
                Log.v("---lzq", "audio_fold" + translationX + isOpen);
            } else {
                audioContainer.animate().translationX(0).setDuration(200);
                audioFold.setImageResource(R.drawable.commonpage_audio_pull_in);
                isOpen = true;
                Log.v("---lzq", "audio_fold" + translationX + isOpen);
            }
        }
    }

    /**
     * closeAnimate runs first so any running frame animation is stopped before a new one starts
     * from the background. The first call binds MP3Service, and playback begins in
     * onServiceConnected. Later calls resume the paused binder instead.
     */
    private void showAnimate() {
        Log.v("---lzq", "showAnimate");
        closeAnimate();
        mAudioSwitch.setBackgroundResource(R.drawable.public_anim_audio);
        animationDrawable = (AnimationDrawable) mAudioSwitch.getBackground();
        animationDrawable.start();
        audioContainer.setVisibility(View.VISIBLE);
        // The fold offset is taken from audioFold once the panel is visible. A value of 0 is read
        // again on the next call.
        if (translationX == 0) {
            translationX = audioFold.getLeft();
        }
        // serviceIntent marks whether bindService has been called; it is never reset, so the
        // service is bound once per activity.
        if (serviceIntent == null) {
            Log.v("---lzq", "serviceIntent==null");
            serviceIntent = new Intent(NewsDetailActivity.this, MP3Service.class);
            NewsDetailActivity.this.bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
        } else {
            Log.v("---lzq", "serviceIntent!=null");
            if (mMyBinder != null) {
                mMyBinder.resumeAudio();
            }
        }
        audioStatus.setImageResource(R.drawable.commonpage_audio_stop);
        isRunning = true;
    }

    /**
     * Stops the frame animation, restores the static switch icon, pauses audio if the binder is
     * connected and clears isRunning. Both the user toggles and the service's end callback use it.
     */
    private void closeAnimate() {
        Log.v("---lzq", "closeAnimate");
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        mAudioSwitch.setBackgroundResource(R.drawable.ico_audio_switch);
        if (mMyBinder != null) {
            mMyBinder.pauseAudio();
        }
        audioStatus.setImageResource(R.drawable.commonpage_audio_start);
        isRunning = false;
    }

    /** The comment input dialog (NewsReplyNewsDetailDialog) toasts its own success over this screen. */
    public boolean useNewStyle() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When CommonVideoView.backPress() returns true, the press is consumed and the activity
        // stays open.
        if (CommonVideoView.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the shared video player react to the activity pausing.
        CommonVideoView.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMyBinder is non-null only after onServiceConnected; serviceIntent is set once
        // bindService has been called, which is then undone even before the connection is made.
        if (mMyBinder != null) {
            // Playback is paused, then closed, before the unbind below.
            mMyBinder.pauseAudio();
            mMyBinder.closeAudio();
        }
        if (serviceIntent != null) {
            // Unbinds whenever bindService was called, including when onServiceConnected never
            // ran.
            unbindService(mServiceConnection);
        }
    }
}
