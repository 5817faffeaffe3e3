/*
 * Binds the six audit buttons of forum_detail_audit_layout, whose <merge> root has no view of its
 * own. inflate puts the layout's children straight into parent and then binds parent itself, so
 * parent becomes the root and the buttons are searched for among its descendants. bind returns
 * only when all six are found, and otherwise names the first button it could not find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

/**
 * Holds typed references to the audit buttons of forum_detail_audit_layout (a merge layout).
 */
public final class ForumDetailAuditLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRecover;

  private ForumDetailAuditLayoutBinding(@NonNull View rootView, @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvFail, @NonNull TextView tvPass, @NonNull TextView tvRecommend, @NonNull TextView tvRecover) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFail = tvFail;
    this.tvPass = tvPass;
    this.tvRecommend = tvRecommend;
    this.tvRecover = tvRecover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDetailAuditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A <merge> layout can only be inflated into a real parent and attached at once, so a null
    // parent is rejected here with NullPointerException("parent").
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is what a merge layout needs.
    inflater.inflate(R.layout.forum_detail_audit_layout, parent);
    // Binds parent rather than a fresh root, so getRoot returns parent together with whatever else
    // it already held.
    return bind(parent);
  }

  @NonNull
  public static ForumDetailAuditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Looks the buttons up in the order delete, edit, fail, pass, recommend, recover. For example,
    // if tv_pass is absent, the block breaks with id on tv_pass, recommend and recover are never
    // checked, and the message gives tv_pass's resource name.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = (TextView) rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = (TextView) rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = (TextView) rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recover;
      TextView tvRecover = (TextView) rootView.findViewById(id);
      if (tvRecover == null) {
        break missingId;
      }

      return new ForumDetailAuditLayoutBinding((View) rootView, tvDelete, tvEdit, tvFail, tvPass, tvRecommend, tvRecover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
