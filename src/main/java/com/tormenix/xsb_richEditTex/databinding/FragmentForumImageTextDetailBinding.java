/*
 * Binds fragment_forum_image_text_detail: a FrameLayout root holding one ForumDetailContentView,
 * found by detail_content_view. Both inflate paths end in bind, which throws a
 * NullPointerException naming detail_content_view if that view is absent.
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
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView;

/**
 * Holds the content view of fragment_forum_image_text_detail.
 */
public final class FragmentForumImageTextDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForumDetailContentView detailContentView;

  private FragmentForumImageTextDetailBinding(@NonNull FrameLayout rootView, @NonNull ForumDetailContentView detailContentView) {
    this.rootView = rootView;
    this.detailContentView = detailContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumImageTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumImageTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it; addView then needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forum_image_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumImageTextDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a failure can only ever name detail_content_view.
      id = R.id.detail_content_view;
      ForumDetailContentView detailContentView = (ForumDetailContentView) rootView.findViewById(id);
      if (detailContentView == null) {
        break missingId;
      }

      // The root must be a FrameLayout and the found view a ForumDetailContentView; otherwise a
      // ClassCastException is thrown.
      return new FragmentForumImageTextDetailBinding((FrameLayout) rootView, detailContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
