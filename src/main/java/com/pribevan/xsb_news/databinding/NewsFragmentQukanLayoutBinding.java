/*
 * Inflates the news_fragment_qukan_layout layout and holds its LinearLayout root plus eight child
 * views: a video player, a video cover container, a voice button and its control view, two
 * LoadingViews, a RecyclerView and an XRecyclerView. Both inflate paths end in bind, which needs
 * every one of these ids. If any is absent, bind throws a NullPointerException naming it instead
 * of returning a partial binding.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentQukanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any kind of view at this id passes the lookup without a cast error.
   */
  @NonNull
  public final View flControlViewVoice;

  @NonNull
  public final FrameLayout flVideoCover;

  @NonNull
  public final ImageView imgVoiceButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadingView loadingViewProgram;

  @NonNull
  public final RecyclerView rlvQuKanDays;

  @NonNull
  public final VideoPlayerView videoView;

  @NonNull
  public final XRecyclerView xrvContent;

  private NewsFragmentQukanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View flControlViewVoice, @NonNull FrameLayout flVideoCover,
      @NonNull ImageView imgVoiceButton, @NonNull LoadingView loadingView,
      @NonNull LoadingView loadingViewProgram, @NonNull RecyclerView rlvQuKanDays,
      @NonNull VideoPlayerView videoView, @NonNull XRecyclerView xrvContent) {
    this.rootView = rootView;
    this.flControlViewVoice = flControlViewVoice;
    this.flVideoCover = flVideoCover;
    this.imgVoiceButton = imgVoiceButton;
    this.loadingView = loadingView;
    this.loadingViewProgram = loadingViewProgram;
    this.rlvQuKanDays = rlvQuKanDays;
    this.videoView = videoView;
    this.xrvContent = xrvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentQukanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentQukanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.news_fragment_qukan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentQukanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids are checked in the order fl_controlView_voice, fl_videoCover, img_voice_button,
    // loadingView, loadingView_program, rlv_quKanDays, videoView, xrv_content. Because id is
    // updated before each lookup, a break leaves it at the earliest missing one.
    missingId: {
      id = R.id.fl_controlView_voice;
      View flControlViewVoice = rootView.findViewById(id);
      if (flControlViewVoice == null) {
        break missingId;
      }

      id = R.id.fl_videoCover;
      FrameLayout flVideoCover = rootView.findViewById(id);
      if (flVideoCover == null) {
        break missingId;
      }

      id = R.id.img_voice_button;
      ImageView imgVoiceButton = rootView.findViewById(id);
      if (imgVoiceButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadingView_program;
      LoadingView loadingViewProgram = rootView.findViewById(id);
      if (loadingViewProgram == null) {
        break missingId;
      }

      id = R.id.rlv_quKanDays;
      RecyclerView rlvQuKanDays = rootView.findViewById(id);
      if (rlvQuKanDays == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.xrv_content;
      XRecyclerView xrvContent = rootView.findViewById(id);
      if (xrvContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new NewsFragmentQukanLayoutBinding((LinearLayout) rootView, flControlViewVoice,
          flVideoCover, imgVoiceButton, loadingView, loadingViewProgram, rlvQuKanDays, videoView,
          xrvContent);
    }
    // Turns the missing numeric id into its resource name so the error names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
