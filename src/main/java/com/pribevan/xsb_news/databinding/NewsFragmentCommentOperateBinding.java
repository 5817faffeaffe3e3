/*
 * Inflates the news_fragment_comment_operate layout and holds its ConstraintLayout root along with
 * the cancel, copy, delete and reply TextViews. Both inflate methods end in bind. bind looks up
 * each view by id and throws a NullPointerException that names the first id it cannot find, so a
 * binding that is returned always has all four views.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

public final class NewsFragmentCommentOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView operateItemCancel;

  @NonNull
  public final TextView operateItemCopy;

  @NonNull
  public final TextView operateItemDelete;

  @NonNull
  public final TextView operateItemReply;

  private NewsFragmentCommentOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView operateItemCancel, @NonNull TextView operateItemCopy,
      @NonNull TextView operateItemDelete, @NonNull TextView operateItemReply) {
    this.rootView = rootView;
    this.operateItemCancel = operateItemCancel;
    this.operateItemCopy = operateItemCopy;
    this.operateItemDelete = operateItemDelete;
    this.operateItemReply = operateItemReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentCommentOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentCommentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching happens
    // separately below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.news_fragment_comment_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentCommentOperateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view in the
    // order cancel, copy, delete, reply. That id is then turned into its resource name for the
    // error message.
    missingId: {
      id = R.id.operate_item_cancel;
      TextView operateItemCancel = rootView.findViewById(id);
      if (operateItemCancel == null) {
        break missingId;
      }

      id = R.id.operate_item_copy;
      TextView operateItemCopy = rootView.findViewById(id);
      if (operateItemCopy == null) {
        break missingId;
      }

      id = R.id.operate_item_delete;
      TextView operateItemDelete = rootView.findViewById(id);
      if (operateItemDelete == null) {
        break missingId;
      }

      id = R.id.operate_item_reply;
      TextView operateItemReply = rootView.findViewById(id);
      if (operateItemReply == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new NewsFragmentCommentOperateBinding((ConstraintLayout) rootView, operateItemCancel,
          operateItemCopy, operateItemDelete, operateItemReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
