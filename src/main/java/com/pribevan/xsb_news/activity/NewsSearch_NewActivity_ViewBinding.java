/*
 * Assigns NewsSearch_NewActivity's view fields by id from a source view: the service and
 * forum-topic lists, the tab layout, the top area, the hot-word ticker and the sort row with its
 * all, read and time options. unbind nulls each one and may run only once. No listeners are set,
 * so there is nothing else to undo.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_news.R;

/**
 * Binds the annotated views of NewsSearch_NewActivity by id and clears them in unbind.
 */
public class NewsSearch_NewActivity_ViewBinding implements Unbinder {
  private NewsSearch_NewActivity target;

  @UiThread
  public NewsSearch_NewActivity_ViewBinding(NewsSearch_NewActivity target) {
    // Lookups start from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSearch_NewActivity_ViewBinding(NewsSearch_NewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.rcv_service = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcv_service'", RecyclerView.class);
    target.vtl_vTab = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'vtl_vTab'", ViewPagerTabLayout.class);
    target.rcv_forum_topic = Utils.findRequiredViewAsType(source, R.id.rcv_forum_topic, "field 'rcv_forum_topic'", RecyclerView.class);
    // Bound as a plain View, with no type check beyond existing.
    target.ll_TopContent = Utils.findRequiredView(source, R.id.ll_TopContent, "field 'll_TopContent'");
    target.scrollTextSwitcher = Utils.findRequiredViewAsType(source, R.id.scrollTextSwitcher, "field 'scrollTextSwitcher'", ScrollTextSwitcher.class);
    target.rbCondition = Utils.findRequiredView(source, R.id.rbCondition, "field 'rbCondition'");
    target.rbConditionAll = Utils.findRequiredViewAsType(source, R.id.rbConditionAll, "field 'rbConditionAll'", RoundTextView.class);
    target.rbConditionRead = Utils.findRequiredViewAsType(source, R.id.rbConditionRead, "field 'rbConditionRead'", RoundTextView.class);
    target.rbConditionTime = Utils.findRequiredViewAsType(source, R.id.rbConditionTime, "field 'rbConditionTime'", RoundTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsSearch_NewActivity target = this.target;
    // A second unbind throws rather than quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.rcv_service = null;
    target.vtl_vTab = null;
    target.rcv_forum_topic = null;
    target.ll_TopContent = null;
    target.scrollTextSwitcher = null;
    target.rbCondition = null;
    target.rbConditionAll = null;
    target.rbConditionRead = null;
    target.rbConditionTime = null;
  }
}
