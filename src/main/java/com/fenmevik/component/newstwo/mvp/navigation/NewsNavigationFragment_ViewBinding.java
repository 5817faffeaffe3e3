/*
 * Connects the fragment's layout to its fields and click handler, and undoes that on unbind. The
 * constructor looks up each required view by id and assigns seven of them to fragment fields. It
 * gives six clickable views a debouncing listener that forwards to the fragment's single onClick.
 * The clickable views are also kept here so unbind can detach their listeners after nulling the
 * fragment's view fields.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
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

public class NewsNavigationFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind throws.
   */
  private NewsNavigationFragment target;

  /**
   * Held only so unbind can remove their listeners. Search, tel, report and add have no fragment
   * field and exist only here.
   */
  private View ivWeatherLogoView;
  private View tvWeatherLogoView;
  private View ivTopSearchView;
  private View ivTelView;
  private View ivReportView;
  private View tabAddView;

  @UiThread
  public NewsNavigationFragment_ViewBinding(final NewsNavigationFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the description string names the field in that
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.base_loading_view, "field 'loadingLayout'", LoadingLayout.class);
    // Looked up untyped first, then cast, because the same view both fills a field and gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_weather_logo, "field 'ivWeatherLogo' and method 'onClick'");
    target.ivWeatherLogo = Utils.castView(view, R.id.iv_weather_logo, "field 'ivWeatherLogo'", ImageView.class);
    ivWeatherLogoView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has posted its re-enable, so a rapid double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weather_logo, "field 'tvWeatherLogo' and method 'onClick'");
    target.tvWeatherLogo = Utils.castView(view, R.id.tv_weather_logo, "field 'tvWeatherLogo'", TextView.class);
    tvWeatherLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusViewImg = Utils.findRequiredViewAsType(source, R.id.statusViewImg, "field 'statusViewImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_search, "method 'onClick'");
    ivTopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
    ivTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_add_tvId, "method 'onClick'");
    tabAddView = view;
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
    NewsNavigationFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the fragment holding no views once its view is destroyed. The delayed
    // pager switch checks viewPager for null for that reason.
    target.tabLayout = null;
    target.viewPager = null;
    target.rlSearch = null;
    target.loadingLayout = null;
    target.ivWeatherLogo = null;
    target.tvWeatherLogo = null;
    target.statusViewImg = null;

    // Listeners are removed so the views no longer reference the fragment through them.
    ivWeatherLogoView.setOnClickListener(null);
    ivWeatherLogoView = null;
    tvWeatherLogoView.setOnClickListener(null);
    tvWeatherLogoView = null;
    ivTopSearchView.setOnClickListener(null);
    ivTopSearchView = null;
    ivTelView.setOnClickListener(null);
    ivTelView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    tabAddView.setOnClickListener(null);
    tabAddView = null;
  }
}
