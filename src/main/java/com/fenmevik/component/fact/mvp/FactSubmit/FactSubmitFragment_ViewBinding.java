/*
 * Binds a FactSubmitFragment to its layout through ButterKnife: the constructor looks up the title
 * and content editors, the image RecyclerView, the submit text and the agreement checkbox under
 * the given source view, and writes them into the fragment's fields. It also attaches click
 * listeners to three views, and each one calls the same target.onClick. unbind undoes this by
 * clearing the fields and listeners, and it can only run once per binding.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.fact.R;

public class FactSubmitFragment_ViewBinding implements Unbinder {
  private FactSubmitFragment target;

  /**
   * Kept so that unbind can remove the submit view's click listener; the other two view fields
   * serve the same purpose for their views.
   */
  private View view2131493459;

  private View view2131493057;

  private View view2131493424;

  @UiThread
  public FactSubmitFragment_ViewBinding(final FactSubmitFragment target, View source) {
    this.target = target;

    View view;
    target.mFactTitle = Utils.findRequiredViewAsType(source, R.id.et_fact_title, "field 'mFactTitle'", AppCompatEditText.class);
    target.mFactContent = Utils.findRequiredViewAsType(source, R.id.et_fact_content, "field 'mFactContent'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once and then used for both the mSubmitFact field and the click
    // listener. The description names both, so a lookup failure points at the field and at
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit_fact, "field 'mSubmitFact' and method 'onClick'");
    target.mSubmitFact = Utils.castView(view, R.id.tv_submit_fact, "field 'mSubmitFact'", AppCompatTextView.class);
    view2131493459 = view;
    // All three listeners forward to one target.onClick, so that method has to tell the clicks
    // apart by the id of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", AppCompatCheckBox.class);
    // fact_call_phoneId and tv_agreement only get click listeners and are not stored in fragment
    // fields.
    view = Utils.findRequiredView(source, R.id.fact_call_phoneId, "method 'onClick'");
    view2131493057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view2131493424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FactSubmitFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFactTitle = null;
    target.mFactContent = null;
    target.recyclerView = null;
    target.mSubmitFact = null;
    target.agreement = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the fragment.
    view2131493459.setOnClickListener(null);
    view2131493459 = null;
    view2131493057.setOnClickListener(null);
    view2131493057 = null;
    view2131493424.setOnClickListener(null);
    view2131493424 = null;
  }
}
