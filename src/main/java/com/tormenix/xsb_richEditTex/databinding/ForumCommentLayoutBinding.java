/*
 * Binds one item layout: a ConstraintLayout holding a CircleImageView, four RoundTextViews, an
 * ImgTextLayout, an ImageView, a nested RecyclerView and a plain View. inflate creates the tree
 * from forum_comment_layout and hands it to bind. bind resolves nine children by id and reuses the
 * root itself. It throws on the first child that is absent, so all ten public fields are set
 * together or the call fails.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;

public final class ForumCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImgTextLayout itlZan;

  @NonNull
  public final ImageView ivForumComment;

  @NonNull
  public final CircleImageView ivHeader;

  /**
   * Alias of rootView, filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundTextView rtvMoreReply;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final RoundTextView tvContent;

  @NonNull
  public final RoundTextView tvFrom;

  @NonNull
  public final RoundTextView tvName;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View viewLine;

  private ForumCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImgTextLayout itlZan, @NonNull ImageView ivForumComment,
      @NonNull CircleImageView ivHeader, @NonNull ConstraintLayout root,
      @NonNull RoundTextView rtvMoreReply, @NonNull RecyclerView rvReply,
      @NonNull RoundTextView tvContent, @NonNull RoundTextView tvFrom, @NonNull RoundTextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.itlZan = itlZan;
    this.ivForumComment = ivForumComment;
    this.ivHeader = ivHeader;
    this.root = root;
    this.rtvMoreReply = rtvMoreReply;
    this.rvReply = rvReply;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies LayoutParams, and addView
    // below attaches on request.
    View root = inflater.inflate(R.layout.forum_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumCommentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Lookups run in constructor-argument order, skipping root. For example, with rv_reply and
    // tv_name both absent, the error names rv_reply because it is tried first.
    missingId: {
      id = R.id.itl_zan;
      ImgTextLayout itlZan = (ImgTextLayout) rootView.findViewById(id);
      if (itlZan == null) {
        break missingId;
      }

      id = R.id.iv_forum_comment;
      ImageView ivForumComment = (ImageView) rootView.findViewById(id);
      if (ivForumComment == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = (CircleImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so it needs no id and cannot trigger the error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rtvMoreReply;
      RoundTextView rtvMoreReply = (RoundTextView) rootView.findViewById(id);
      if (rtvMoreReply == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = (RecyclerView) rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RoundTextView tvContent = (RoundTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from;
      RoundTextView tvFrom = (RoundTextView) rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView tvName = (RoundTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Unlike the steps above, this lookup has no cast, so it can only fail by returning null.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments are positional, and root and the cast rootView are the same ConstraintLayout.
      return new ForumCommentLayoutBinding((ConstraintLayout) rootView, itlZan, ivForumComment,
          ivHeader, root, rtvMoreReply, rvReply, tvContent, tvFrom, tvName, viewLine);
    }
    // id still holds the lookup that failed. getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
