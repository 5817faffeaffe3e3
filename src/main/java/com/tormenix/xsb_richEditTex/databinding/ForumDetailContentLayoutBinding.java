/*
 * Binds a content layout with a LinearLayout root holding seven RoundTextViews, a nested
 * LinearLayout, a plain View, a BaseNativeWebView and three included sub-layouts. The included
 * sub-layouts are exposed as their own binding objects, so callers reach their views through
 * bottomShare, includeLike and includeUser rather than through fields here. inflate creates the
 * tree from forum_detail_content_layout, and bind resolves everything by id in a fixed order,
 * throwing on the first absent view.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseNativeWebView;

public final class ForumDetailContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View. Its root view is found by the bottomShare id in bind.
   */
  @NonNull
  public final ForumDetailBottomShareBinding bottomShare;

  @NonNull
  public final IncludeForumLikesBinding includeLike;

  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RoundTextView rtvReporter;

  @NonNull
  public final RoundTextView rtvReporterTime;

  /**
   * Same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RoundTextView tvAuthorFail;

  @NonNull
  public final RoundTextView tvComment;

  @NonNull
  public final RoundTextView tvFailReason;

  @NonNull
  public final RoundTextView tvLocation;

  @NonNull
  public final RoundTextView tvTitle;

  @NonNull
  public final View viewCommentLine;

  @NonNull
  public final BaseNativeWebView webView;

  /**
   * Fifteen positional parameters. bind must pass them in this exact order, since several share
   * the RoundTextView type and a swap would still compile.
   */
  private ForumDetailContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ForumDetailBottomShareBinding bottomShare,
      @NonNull IncludeForumLikesBinding includeLike,
      @NonNull IncludeLayoutForumTitleBinding includeUser, @NonNull LinearLayout llComment,
      @NonNull RoundTextView rtvReporter, @NonNull RoundTextView rtvReporterTime,
      @NonNull LinearLayout topContainer, @NonNull RoundTextView tvAuthorFail,
      @NonNull RoundTextView tvComment, @NonNull RoundTextView tvFailReason,
      @NonNull RoundTextView tvLocation, @NonNull RoundTextView tvTitle,
      @NonNull View viewCommentLine, @NonNull BaseNativeWebView webView) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.includeLike = includeLike;
    this.includeUser = includeUser;
    this.llComment = llComment;
    this.rtvReporter = rtvReporter;
    this.rtvReporterTime = rtvReporterTime;
    this.topContainer = topContainer;
    this.tvAuthorFail = tvAuthorFail;
    this.tvComment = tvComment;
    this.tvFailReason = tvFailReason;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.viewCommentLine = viewCommentLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still shapes LayoutParams;
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.forum_detail_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDetailContentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Every step assigns id before searching, so a break leaves id on the first view not found.
    // The three includes are checked first, then the direct children.
    missingId: {
      id = R.id.bottomShare;
      // The include's id is looked up here; the views inside it are resolved by the nested
      // binding's bind below.
      View bottomShare = rootView.findViewById(id);
      if (bottomShare == null) {
        break missingId;
      }
      // The constructor receives the child binding object, not the View that was found.
      ForumDetailBottomShareBinding bindingBottomShare = ForumDetailBottomShareBinding.bind(bottomShare);

      id = R.id.includeLike;
      View includeLike = rootView.findViewById(id);
      if (includeLike == null) {
        break missingId;
      }
      IncludeForumLikesBinding bindingIncludeLike = IncludeForumLikesBinding.bind(includeLike);

      id = R.id.includeUser;
      View includeUser = rootView.findViewById(id);
      if (includeUser == null) {
        break missingId;
      }
      IncludeLayoutForumTitleBinding bindingIncludeUser = IncludeLayoutForumTitleBinding.bind(includeUser);

      id = R.id.ll_comment;
      LinearLayout llComment = (LinearLayout) rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.rtvReporter;
      RoundTextView rtvReporter = (RoundTextView) rootView.findViewById(id);
      if (rtvReporter == null) {
        break missingId;
      }

      id = R.id.rtvReporterTime;
      RoundTextView rtvReporterTime = (RoundTextView) rootView.findViewById(id);
      if (rtvReporterTime == null) {
        break missingId;
      }

      // The root doubles as topContainer, so this step needs no lookup or id.
      LinearLayout topContainer = (LinearLayout) rootView;

      id = R.id.tv_author_fail;
      RoundTextView tvAuthorFail = (RoundTextView) rootView.findViewById(id);
      if (tvAuthorFail == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      RoundTextView tvComment = (RoundTextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      RoundTextView tvFailReason = (RoundTextView) rootView.findViewById(id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_location;
      RoundTextView tvLocation = (RoundTextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RoundTextView tvTitle = (RoundTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCommentLine;
      // A plain View lookup without a cast; only absence can fail it.
      View viewCommentLine = rootView.findViewById(id);
      if (viewCommentLine == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Last lookup. For example, a layout lacking only web_view passes every earlier step and
      // reports web_view.
      BaseNativeWebView webView = (BaseNativeWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast matches the LinearLayout type that getRoot returns.
      return new ForumDetailContentLayoutBinding((LinearLayout) rootView, bindingBottomShare,
          bindingIncludeLike, bindingIncludeUser, llComment, rtvReporter, rtvReporterTime,
          topContainer, tvAuthorFail, tvComment, tvFailReason, tvLocation, tvTitle, viewCommentLine,
          webView);
    }
    // The message is built from the resource name of id, such as "Missing required view with ID:
    // <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
