/*
 * Wraps a layout whose root is itself the list, an XRecyclerView, so getRoot and rvList return one
 * object.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.xrecyclerview.XRecyclerView;

public final class ActivityForumLikeBinding implements ViewBinding {
  @NonNull
  private final XRecyclerView rootView;

  @NonNull
  public final XRecyclerView rvList;

  private ActivityForumLikeBinding(@NonNull XRecyclerView rootView,
      @NonNull XRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public XRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply LayoutParams without attaching; addView below attaches only when
    // asked.
    View root = inflater.inflate(R.layout.activity_forum_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumLikeBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. Only a null root is rejected, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the layout is not an XRecyclerView.
    XRecyclerView rvList = (XRecyclerView) rootView;

    return new ActivityForumLikeBinding((XRecyclerView) rootView, rvList);
  }
}
