/*
 * Binds InviteCodeActivity's eight view fields by resource id and routes clicks on the copy and
 * share buttons to its onViewClicked; unbind undoes both. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set, and unbind may run
 * only once.
 */
package com.fenmevik.component.mine.mvp.inviteCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * Kept only so unbind can remove the listener from the copy and share buttons.
   */
  private View view2131493008;

  private View view2131493419;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // The decor view holds the whole window, so every id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", AppCompatTextView.class);
    target.canGetCode = Utils.findRequiredViewAsType(source, R.id.invite_get_code, "field 'canGetCode'", AppCompatTextView.class);
    target.numberOfPeople = Utils.findRequiredViewAsType(source, R.id.invite_people_number, "field 'numberOfPeople'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_invite_code, "method 'onViewClicked'");
    view2131493008 = view;
    // The debouncing listener lets one click through and drops repeats that arrive before it has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite, "method 'onViewClicked'");
    view2131493419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeActivity target = this.target;
    // Stops a second unbind before it touches released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any access to these fields in the activity sees null.
    target.tvTitle = null;
    target.toolbar = null;
    target.inviteCode = null;
    target.canGetCode = null;
    target.numberOfPeople = null;
    target.recyclerView = null;
    target.refresh = null;
    target.multipleStatusView = null;

    // Detaching the listeners drops the views' references to the activity, which the anonymous
    // listeners hold by capturing target.
    view2131493008.setOnClickListener(null);
    view2131493008 = null;
    view2131493419.setOnClickListener(null);
    view2131493419 = null;
  }
}
