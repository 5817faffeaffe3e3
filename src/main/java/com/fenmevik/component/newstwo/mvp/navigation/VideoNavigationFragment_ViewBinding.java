/*
 * Binds VideoNavigationFragment's view fields to views found by id in a layout, and routes clicks
 * on six views to the fragment's onClick. The constructor casts each required view to its declared
 * type and keeps a reference to each view that gets a listener, so that unbind can later remove
 * those listeners and null every bound field. unbind works once per instance; a second call throws
 * IllegalStateException.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.newstwo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VideoNavigationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that are already
   * released.
   */
  private VideoNavigationFragment target;

  /**
   * This field and the five below each keep one clickable view so that unbind can remove its
   * listener.
   */
  private View view2131493269;

  private View view2131493733;

  private View view2131493583;

  private View view2131493267;

  private View view2131493261;

  private View view2131493248;

  @UiThread
  public VideoNavigationFragment_ViewBinding(final VideoNavigationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so the layout and the field types must match.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.base_loading_view, "field 'loadingLayout'", LoadingLayout.class);
    // A view that has both a field and a click handler is found once, cast into the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_weather_logo, "field 'ivWeatherLogo' and method 'onClick'");
    target.ivWeatherLogo = Utils.castView(view, R.id.iv_weather_logo, "field 'ivWeatherLogo'", ImageView.class);
    view2131493269 = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // the fragment's onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weather_logo, "field 'tvWeatherLogo' and method 'onClick'");
    target.tvWeatherLogo = Utils.castView(view, R.id.tv_weather_logo, "field 'tvWeatherLogo'", TextView.class);
    view2131493733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_add_tvId, "field 'addTab' and method 'onClick'");
    target.addTab = Utils.castView(view, R.id.tab_add_tvId, "field 'addTab'", TextView.class);
    view2131493583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only get listeners; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_top_search, "method 'onClick'");
    view2131493267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
    view2131493261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    view2131493248 = view;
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
    VideoNavigationFragment target = this.target;
    // A second unbind fails here instead of reaching the fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so this binding no longer reaches the fragment.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rlSearch = null;
    target.loadingLayout = null;
    target.ivWeatherLogo = null;
    target.tvWeatherLogo = null;
    target.addTab = null;

    // Removing each listener stops the view from holding the anonymous class that refers back to
    // the fragment.
    view2131493269.setOnClickListener(null);
    view2131493269 = null;
    view2131493733.setOnClickListener(null);
    view2131493733 = null;
    view2131493583.setOnClickListener(null);
    view2131493583 = null;
    view2131493267.setOnClickListener(null);
    view2131493267 = null;
    view2131493261.setOnClickListener(null);
    view2131493261 = null;
    view2131493248.setOnClickListener(null);
    view2131493248 = null;
  }
}
