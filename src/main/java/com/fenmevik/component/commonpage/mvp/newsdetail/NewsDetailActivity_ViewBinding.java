/*
 * Binds views from a source view tree into the fields of NewsDetailActivity and routes clicks on
 * nine of those views to the activity's single onViewClicked method. The constructor finds each
 * required view by id, casts it to the field's type and assigns it to the activity. For each
 * clickable view it also keeps the view in a private field so that unbind can later detach the
 * listener it set. unbind clears every field it filled and every listener it set, and works only
 * once. Create it on the UI thread after the activity's layout is in place, and call unbind before
 * the views are dropped.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.newsdetail.view.TextSizeSelectView;
import com.fenmevik.component.commonpage.mvp.webview.MyX5WebView;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; once it is null, the bindings are treated as cleared.
   */
  private NewsDetailActivity target;

  /**
   * Each of these nine private views pairs with exactly one listener set in the constructor, so
   * unbind can remove that listener without searching the tree again.
   */
  private View view2131493176;

  private View view2131493241;

  private View view2131493239;

  private View view2131492926;

  private View view2131492925;

  private View view2131493304;

  private View view2131493305;

  private View view2131493302;

  private View view2131493303;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, and the quoted text names both the
    // field and the method that needed it, so the error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.look_moreId, "field 'lookMoreTextView' and method 'onViewClicked'");
    // castView checks the found view against TextView, so a layout that uses another widget type
    // for this id fails here rather than at first use.
    target.lookMoreTextView = Utils.castView(view, R.id.look_moreId, "field 'lookMoreTextView'", TextView.class);
    view2131493176 = view;
    // DebouncingOnClickListener ignores further taps that arrive before the previous click has
    // been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this one handler, so onViewClicked must tell the views apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and typed; no private copy is kept, because
    // unbind has no listener to remove from them.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyX5WebView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", NestedScrollView.class);
    target.newsCommentRecycleView = Utils.findRequiredViewAsType(source, R.id.news_comment, "field 'newsCommentRecycleView'", RecyclerView.class);
    target.tvNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'tvNewsDetailTitle'", TextView.class);
    target.tvNewsNewsEditor = Utils.findRequiredViewAsType(source, R.id.tv_news_editor, "field 'tvNewsNewsEditor'", TextView.class);
    target.tvNewsDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_info, "field 'tvNewsDetailInfo'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.public_toolbar_menu, "field 'publicToolbarMenu' and method 'onViewClicked'");
    target.publicToolbarMenu = Utils.castView(view, R.id.public_toolbar_menu, "field 'publicToolbarMenu'", RelativeLayout.class);
    view2131493241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_toolbar_action, "field 'mAudioSwitch' and method 'onViewClicked'");
    target.mAudioSwitch = Utils.castView(view, R.id.public_toolbar_action, "field 'mAudioSwitch'", AppCompatImageView.class);
    view2131493239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CommonVideoView.class);
    target.textSizeSelectView = Utils.findRequiredViewAsType(source, R.id.textsizeviewId, "field 'textSizeSelectView'", TextSizeSelectView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_time, "field 'time'", TextView.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.cloud_video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", AppCompatTextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.audio_status, "field 'audioStatus' and method 'onViewClicked'");
    target.audioStatus = Utils.castView(view, R.id.audio_status, "field 'audioStatus'", AppCompatImageView.class);
    view2131492926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'audioContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.audio_fold, "field 'audioFold' and method 'onViewClicked'");
    target.audioFold = Utils.castView(view, R.id.audio_fold, "field 'audioFold'", AppCompatImageView.class);
    view2131492925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share views are only click targets: the activity gets no field for them, and only the
    // private copy and the listener exist.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    view2131493304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_moments, "method 'onViewClicked'");
    view2131493305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    view2131493302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sinaweibo, "method 'onViewClicked'");
    view2131493303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled through it.
    NewsDetailActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views it got from this binding.
    target.lookMoreTextView = null;
    target.webView = null;
    target.scrollableLayout = null;
    target.newsCommentRecycleView = null;
    target.tvNewsDetailTitle = null;
    target.tvNewsNewsEditor = null;
    target.tvNewsDetailInfo = null;
    target.emptyView = null;
    target.loadingLayout = null;
    target.publicToolbarMenu = null;
    target.mAudioSwitch = null;
    target.videoPlayer = null;
    target.textSizeSelectView = null;
    target.time = null;
    target.mTXCloudVideoView = null;
    target.mCurrentTime = null;
    target.mTotalTime = null;
    target.audioStatus = null;
    target.audioContainer = null;
    target.audioFold = null;

    // Each listener captured the final target, so removing it cuts the link from a view back to
    // the activity.
    view2131493176.setOnClickListener(null);
    view2131493176 = null;
    view2131493241.setOnClickListener(null);
    view2131493241 = null;
    view2131493239.setOnClickListener(null);
    view2131493239 = null;
    view2131492926.setOnClickListener(null);
    view2131492926 = null;
    view2131492925.setOnClickListener(null);
    view2131492925 = null;
    view2131493304.setOnClickListener(null);
    view2131493304 = null;
    view2131493305.setOnClickListener(null);
    view2131493305 = null;
    view2131493302.setOnClickListener(null);
    view2131493302 = null;
    view2131493303.setOnClickListener(null);
    view2131493303 = null;
  }
}
