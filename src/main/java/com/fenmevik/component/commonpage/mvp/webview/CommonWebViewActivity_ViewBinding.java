/*
 * Binds the toolbar views of CommonWebViewActivity through ButterKnife. The constructor looks up
 * the title and menu views by id and stores them in the activity's fields. It also attaches
 * debounced click listeners to the menu and back views, and both forward to onViewClicked. unbind
 * reverses all of this and may run only once per binding.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonpage.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CommonWebViewActivity target;

  /**
   * Kept only so unbind can remove the click listener; the back view has no matching activity
   * field.
   */
  private View publicToolbarMenuView;

  private View publicToolbarBackView;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // Uses the window's decor view as the search root, so the ids must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.public_toolbar_menu, "field 'publicToolbarMenu' and method 'onViewClicked'");
    target.publicToolbarMenu = Utils.castView(view, R.id.public_toolbar_menu, "field 'publicToolbarMenu'", RelativeLayout.class);
    publicToolbarMenuView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_toolbar_back, "method 'onViewClicked'");
    publicToolbarBackView = view;
    // Uses the same handler as the menu, so onViewClicked must tell the two apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind call fails here instead of clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbarTitle = null;
    target.publicToolbarMenu = null;

    publicToolbarMenuView.setOnClickListener(null);
    publicToolbarMenuView = null;
    publicToolbarBackView.setOnClickListener(null);
    publicToolbarBackView = null;
  }
}
