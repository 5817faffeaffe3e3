/*
 * Binds the forum detail layout, rooted in a ConstraintLayout, to typed fields for two custom
 * bottom views, a CardView, a FrameLayout container and a LoadingView. inflate builds the tree
 * from the layout resource and passes it to bind. bind finds the five children by id in a fixed
 * order and either returns a fully populated binding or throws an error naming the first missing
 * id.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.widget.DetailBottomView;
import com.tormenix.xsb_richEditText.widget.ForumAuditBottomView;
import com.pribevan.view.LoadingView;

public final class ActivityForumDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForumAuditBottomView auditBottom;

  @NonNull
  public final CardView bottomView;

  @NonNull
  public final DetailBottomView detailBottom;

  @NonNull
  public final FrameLayout frgContainer;

  @NonNull
  public final LoadingView loadingView;

  private ActivityForumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForumAuditBottomView auditBottom, @NonNull CardView bottomView,
      @NonNull DetailBottomView detailBottom, @NonNull FrameLayout frgContainer,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.auditBottom = auditBottom;
    this.bottomView = bottomView;
    this.detailBottom = detailBottom;
    this.frgContainer = frgContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, not a lookup or a copy.
    return rootView;
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below. The inflater gets false, so it only takes
    // LayoutParams from parent and never attaches.
    View root = inflater.inflate(R.layout.activity_forum_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Lookup order is audit_bottom, bottom_view, detail_bottom, frg_container, loadingView. If
    // both bottom_view and loadingView are absent, only bottom_view is reported.
    missingId: {
      id = R.id.audit_bottom;
      // Each cast throws ClassCastException, rather than breaking out, when the view exists but
      // has another class.
      ForumAuditBottomView auditBottom = (ForumAuditBottomView) rootView.findViewById(id);
      if (auditBottom == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      CardView bottomView = (CardView) rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      DetailBottomView detailBottom = (DetailBottomView) rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.frg_container;
      FrameLayout frgContainer = (FrameLayout) rootView.findViewById(id);
      if (frgContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityForumDetailBinding((ConstraintLayout) rootView, auditBottom, bottomView,
          detailBottom, frgContainer, loadingView);
    }
    // Reached only through a break, with id still holding the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
