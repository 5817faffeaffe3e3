/*
 * Binds the views of the include_link_comment layout: a LinearLayout root holding an ImageView and
 * an XRecyclerView. Both inflate methods build the view tree and pass its root to bind. bind looks
 * up each required child by id, then either returns one object holding all of them or throws
 * naming the first id it could not find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.xrecyclerview.XRecyclerView;

/**
 * Holds typed references to the comment sheet of include_link_comment.
 */
public final class IncludeLinkCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSliding;

  @NonNull
  public final XRecyclerView rlvComment;

  private IncludeLinkCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSliding, @NonNull XRecyclerView rlvComment) {
    this.rootView = rootView;
    this.ivSliding = ivSliding;
    this.rlvComment = rlvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the inflated layout itself,
    // so bind gets that layout and not the parent. The parent is still passed so that
    // LayoutInflater can make the root's layout parameters from it.
    View root = inflater.inflate(R.layout.include_link_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLinkCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id on the
    // first missing view, and the message below names that resource.
    missingId: {
      id = R.id.iv_sliding;
      ImageView ivSliding = (ImageView) rootView.findViewById(id);
      if (ivSliding == null) {
        break missingId;
      }

      id = R.id.rlv_comment;
      XRecyclerView rlvComment = (XRecyclerView) rootView.findViewById(id);
      if (rlvComment == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout; any other view type fails this cast.
      return new IncludeLinkCommentBinding((LinearLayout) rootView, ivSliding, rlvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
