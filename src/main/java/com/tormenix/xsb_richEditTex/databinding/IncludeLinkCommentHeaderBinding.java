/*
 * Binds the header of the comment sheet from include_link_comment_header: a LinearLayout root with
 * two included sub-layouts, one inner LinearLayout and three TextViews. inflate builds the tree
 * and passes its root to bind. bind checks the ids in a fixed order and wraps each included layout
 * in its own binding class. It then returns one object holding every reference, or throws for the
 * first id it cannot find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Holds typed references to the comment-sheet header of include_link_comment_header.
 */
public final class IncludeLinkCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the layout included under the id includeLike, made by IncludeForumLikesBinding.bind
   * from the view found under that id.
   */
  @NonNull
  public final IncludeForumLikesBinding includeLike;

  @NonNull
  public final IncludeLayoutForumTitleBinding includeUser;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTimeSeed;

  private IncludeLinkCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull IncludeForumLikesBinding includeLike, @NonNull IncludeLayoutForumTitleBinding includeUser, @NonNull LinearLayout llComment, @NonNull TextView tvComment, @NonNull TextView tvLocation, @NonNull TextView tvTimeSeed) {
    this.rootView = rootView;
    this.includeLike = includeLike;
    this.includeUser = includeUser;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvLocation = tvLocation;
    this.tvTimeSeed = tvTimeSeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters for the inflated root. Attaching is
    // done separately, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.include_link_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLinkCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported: if both tv_comment and tv_location are
    // absent, the message names tv_comment, because id still holds it when the block breaks.
    missingId: {
      id = R.id.includeLike;
      View includeLike = rootView.findViewById(id);
      if (includeLike == null) {
        break missingId;
      }
      // The included layout's binding is made at once from the view found under the include id,
      // before any later id below is looked up.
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

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time_seed;
      TextView tvTimeSeed = (TextView) rootView.findViewById(id);
      if (tvTimeSeed == null) {
        break missingId;
      }

      return new IncludeLinkCommentHeaderBinding((LinearLayout) rootView, bindingIncludeLike, bindingIncludeUser, llComment, tvComment, tvLocation, tvTimeSeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
