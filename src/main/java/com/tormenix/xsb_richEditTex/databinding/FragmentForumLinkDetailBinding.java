/*
 * Binds the link detail layout, rooted in a ConstraintLayout. It holds a plain View, a
 * BaseWebView, a RoundEditTextView, an inner ConstraintLayout, and an included sub-layout exposed
 * as its own binding. inflate inflates fragment_forum_link_detail and hands the tree to bind. bind
 * checks five ids in order and throws an error naming the first one missing.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.webview.BaseWebView;

public final class FragmentForumLinkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commentShade;

  @NonNull
  public final BaseWebView contentView;

  /**
   * Nested binding for the include; its views are reached through this object.
   */
  @NonNull
  public final IncludeLinkCommentBinding includeComment;

  @NonNull
  public final RoundEditTextView rtvAuditStatus;

  /**
   * Found by id under the root, unlike rootView, which bind receives directly.
   */
  @NonNull
  public final ConstraintLayout webParent;

  private FragmentForumLinkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentShade, @NonNull BaseWebView contentView,
      @NonNull IncludeLinkCommentBinding includeComment,
      @NonNull RoundEditTextView rtvAuditStatus, @NonNull ConstraintLayout webParent) {
    this.rootView = rootView;
    this.commentShade = commentShade;
    this.contentView = contentView;
    this.includeComment = includeComment;
    this.rtvAuditStatus = rtvAuditStatus;
    this.webParent = webParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumLinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; a non-null parent only supplies LayoutParams, and
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.fragment_forum_link_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumLinkDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Order is comment_shade, content_view, include_comment, rtvAuditStatus, webParent, and id
    // names whichever step broke out.
    missingId: {
      id = R.id.comment_shade;
      View commentShade = rootView.findViewById(id);
      if (commentShade == null) {
        break missingId;
      }

      id = R.id.content_view;
      BaseWebView contentView = (BaseWebView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.include_comment;
      View includeComment = rootView.findViewById(id);
      if (includeComment == null) {
        break missingId;
      }
      // Runs only once the include's root exists. The child binding replaces the View in the
      // constructor call.
      IncludeLinkCommentBinding bindingIncludeComment = IncludeLinkCommentBinding.bind(includeComment);

      id = R.id.rtvAuditStatus;
      // A RoundEditTextView is expected here. Another class under this id throws
      // ClassCastException instead of the missing-view error.
      RoundEditTextView rtvAuditStatus = (RoundEditTextView) rootView.findViewById(id);
      if (rtvAuditStatus == null) {
        break missingId;
      }

      id = R.id.webParent;
      ConstraintLayout webParent = (ConstraintLayout) rootView.findViewById(id);
      if (webParent == null) {
        break missingId;
      }

      return new FragmentForumLinkDetailBinding((ConstraintLayout) rootView, commentShade,
          contentView, bindingIncludeComment, rtvAuditStatus, webParent);
    }
    // id still holds the failed lookup. Its resource name completes the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
