/*
 * Binds a MyFactListActivity to its layout through ButterKnife: the fields for the list, refresh
 * layout, loading layout, toolbar title and toolbar menu are looked up under a source view. A
 * click listener on the report view calls onViewClicked. unbind nulls those fields and removes the
 * listener, and it throws if called a second time.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.fact.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFactListActivity_ViewBinding implements Unbinder {
  private MyFactListActivity target;

  private View view2131493281;

  @UiThread
  public MyFactListActivity_ViewBinding(MyFactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFactListActivity_ViewBinding(final MyFactListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fact_activty_my_fact_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fact_activty_my_fact_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.fact_activty_my_fact_list_loading_view, "field 'loadingLayout'", LoadingLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'titleTextView'", TextView.class);
    target.menuRelativeLayout = Utils.findRequiredViewAsType(source, R.id.public_toolbar_menu, "field 'menuRelativeLayout'", RelativeLayout.class);
    // The report view is only given a click listener and is not stored in an activity field.
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    view2131493281 = view;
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
    MyFactListActivity target = this.target;
    // Clearing target first means any later unbind call fails here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.titleTextView = null;
    target.menuRelativeLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    view2131493281.setOnClickListener(null);
    view2131493281 = null;
  }
}
