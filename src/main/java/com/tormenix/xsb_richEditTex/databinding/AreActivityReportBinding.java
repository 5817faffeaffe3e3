/*
 * Binds the are_activity_report layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the content EditText, the RadioGroup and the report RoundTextView.
 * If any of them cannot be found, bind throws with that view's resource name. The root must be a
 * LinearLayout, and the fields never change once built.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class AreActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final RadioGroup rgRadioGroup;

  @NonNull
  public final RoundTextView rtvReport;

  private AreActivityReportBinding(@NonNull LinearLayout rootView, @NonNull EditText edtContent,
      @NonNull RadioGroup rgRadioGroup, @NonNull RoundTextView rtvReport) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.rgRadioGroup = rgRadioGroup;
    this.rtvReport = rtvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent build the root's layout params without
    // adding it yet. addView then attaches it, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.are_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it on the first view that was not
    // found. For example, if edt_content is present and rg_radio_group is absent, the message
    // names rg_radio_group.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = (EditText) rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.rg_radio_group;
      RadioGroup rgRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (rgRadioGroup == null) {
        break missingId;
      }

      id = R.id.rtv_report;
      RoundTextView rtvReport = (RoundTextView) rootView.findViewById(id);
      if (rtvReport == null) {
        break missingId;
      }

      return new AreActivityReportBinding((LinearLayout) rootView, edtContent, rgRadioGroup, rtvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
