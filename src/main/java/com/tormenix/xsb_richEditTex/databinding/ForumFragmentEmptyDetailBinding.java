/*
 * Binds forum_fragment_empty_detail, whose root FrameLayout is the only view kept, so the binding
 * just wraps that root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Binds forum_fragment_empty_detail, which has no views of its own.
 */
public final class ForumFragmentEmptyDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ForumFragmentEmptyDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumFragmentEmptyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumFragmentEmptyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_fragment_empty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentEmptyDetailBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so bind only rejects null and casts the root, throwing
    // ClassCastException if it is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ForumFragmentEmptyDetailBinding((FrameLayout) rootView);
  }
}
