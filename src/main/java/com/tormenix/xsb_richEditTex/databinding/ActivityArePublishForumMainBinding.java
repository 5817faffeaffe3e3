/*
 * Holds typed references to the views of the publish-forum main layout, whose root is a
 * FrameLayout. Callers get an instance from inflate, which creates the view tree and passes it to
 * bind, or from bind directly on a tree that is already inflated. bind looks up each required
 * child by id in a fixed order. It builds the object through the private constructor only when all
 * of them are found, so every public field is non-null once an instance exists.
 */
package com.tormenix.xsb_richEditTex.databinding;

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

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ActivityArePublishForumMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llPostImageTextForum;

  @NonNull
  public final LinearLayout llPostLinkForum;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RoundTextView moreTopic;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvTags;

  private ActivityArePublishForumMainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose,
      @NonNull LinearLayout llPostImageTextForum, @NonNull LinearLayout llPostLinkForum,
      @NonNull LinearLayout llRecommend, @NonNull RoundTextView moreTopic,
      @NonNull FrameLayout root, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.llPostImageTextForum = llPostImageTextForum;
    this.llPostLinkForum = llPostLinkForum;
    this.llRecommend = llRecommend;
    this.moreTopic = moreTopic;
    this.root = root;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArePublishForumMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArePublishForumMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view, though a non-null parent still
    // supplies LayoutParams. Attaching happens below, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_are_publish_forum_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArePublishForumMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each step sets id before its lookup, so after a break id names the first view that was not
    // found.
    missingId: {
      id = R.id.imgBg;
      // findViewById searches rootView and its descendants. A view of another class under this id
      // makes the cast throw ClassCastException instead of reaching the missing-view error.
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_post_ImageTextForum;
      LinearLayout llPostImageTextForum = (LinearLayout) rootView.findViewById(id);
      if (llPostImageTextForum == null) {
        break missingId;
      }

      id = R.id.ll_post_link_Forum;
      LinearLayout llPostLinkForum = (LinearLayout) rootView.findViewById(id);
      if (llPostLinkForum == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = (LinearLayout) rootView.findViewById(id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.more_topic;
      RoundTextView moreTopic = (RoundTextView) rootView.findViewById(id);
      if (moreTopic == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail and id is left unchanged.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv_tags;
      RecyclerView rvTags = (RecyclerView) rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      return new ActivityArePublishForumMainBinding((FrameLayout) rootView, imgBg, imgClose,
          llPostImageTextForum, llPostLinkForum, llRecommend, moreTopic, root, rvTags);
    }
    // getResourceName yields package:id/entry form. For example, a layout without img_close gives
    // "Missing required view with ID: <package>:id/img_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
