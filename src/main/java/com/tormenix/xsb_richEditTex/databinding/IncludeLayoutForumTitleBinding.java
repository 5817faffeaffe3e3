/*
 * Binds include_layout_forum_title to typed fields under a LinearLayout root: the header image,
 * the RoundTextView tvAddNotice, the author text and the state text. Both inflate paths build the
 * tree and call bind. bind finds the four views by id in that order and stops at the first absent
 * one with a NullPointerException naming it.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

/**
 * Holds typed references to the author row of include_layout_forum_title.
 */
public final class IncludeLayoutForumTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RoundTextView tvAddNotice;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvState;

  private IncludeLayoutForumTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader, @NonNull RoundTextView tvAddNotice, @NonNull TextView tvAuthor, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvAddNotice = tvAddNotice;
    this.tvAuthor = tvAuthor;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; since addView follows, parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_forum_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutForumTitleBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_author is absent, id is left on tv_author and tv_state is never looked
    // up. getResourceName then turns id into a name ending in id/tv_author for the message.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_add_notice;
      // tv_add_notice must be a RoundTextView in the layout, or this cast throws
      // ClassCastException.
      RoundTextView tvAddNotice = (RoundTextView) rootView.findViewById(id);
      if (tvAddNotice == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new IncludeLayoutForumTitleBinding((LinearLayout) rootView, ivHeader, tvAddNotice, tvAuthor, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
