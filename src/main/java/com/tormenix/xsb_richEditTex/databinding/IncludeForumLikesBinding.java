/*
 * Binds include_forum_likes to typed fields under a LinearLayout root: the like and more icons,
 * the RecyclerView of likes and a divider view. inflate builds the tree and passes its root to
 * bind. bind returns a binding only when all four are found, and otherwise throws a
 * NullPointerException naming the first one it could not find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Holds typed references to the likes row of include_forum_likes.
 */
public final class IncludeForumLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvLikes;

  @NonNull
  public final View viewLikeLine;

  private IncludeForumLikesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull RecyclerView rvLikes, @NonNull View viewLikeLine) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.rvLikes = rvLikes;
    this.viewLikeLine = viewLikeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeForumLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; addView after it needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_forum_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeForumLikesBinding bind(@NonNull View rootView) {
    int id;
    // Checks iv_like, iv_more, rv_likes and view_like_line in turn. For example, a layout lacking
    // rv_likes fails with id on rv_likes, and view_like_line is never looked up.
    missingId: {
      id = R.id.iv_like;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_likes;
      RecyclerView rvLikes = (RecyclerView) rootView.findViewById(id);
      if (rvLikes == null) {
        break missingId;
      }

      id = R.id.view_like_line;
      // Kept as a plain View, so no cast is needed and a view of any type with this id fits.
      View viewLikeLine = rootView.findViewById(id);
      if (viewLikeLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new IncludeForumLikesBinding((LinearLayout) rootView, ivLike, ivMore, rvLikes, viewLikeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
