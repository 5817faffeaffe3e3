/*
 * Connects ServiceFragment to its inflated layout. The constructor finds each required view by id,
 * assigns it to the matching fragment field, and for the five clickable views keeps a reference
 * and installs a debouncing listener that forwards to ServiceFragment.onClick. unbind reverses
 * this: it clears the fragment's view fields and removes those listeners, so the views no longer
 * reach the fragment. The two calls are paired, and a second unbind throws.
 */
package com.fenmevik.component.newstwo.mvp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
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

public class ServiceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; null means the bindings were already released.
     */
    private ServiceFragment target;

    /**
     * These five references exist so that unbind can detach the click listeners from the same
     * views.
     */
    private View view39a2;
    private View viewcb91;
    private View viewc6cf;
    private View view20b1;
    private View view3075;

    @UiThread
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error message.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout_service, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_service, "field 'mViewPager'", ViewPager.class);
        // Clickable views are found first and cast afterwards, so the same View object is both
        // stored in the field and given a listener.
        view = Utils.findRequiredView(source, R.id.web_back, "field 'webBack' and method 'onClick'");
        target.webBack = Utils.castView(view, R.id.web_back, "field 'webBack'", AppCompatImageView.class);
        view39a2 = view;
        // Butterknife's debouncing listener ignores a click that comes in before the previous
        // click has been handled, so a double tap fires onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.root, "field 'loadingView'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_weather_logo, "field 'ivWeatherLogo' and method 'onClick'");
        target.ivWeatherLogo = Utils.castView(view, R.id.iv_weather_logo, "field 'ivWeatherLogo'", ImageView.class);
        viewcb91 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weather_logo, "field 'tvWeatherLogo' and method 'onClick'");
        target.tvWeatherLogo = Utils.castView(view, R.id.tv_weather_logo, "field 'tvWeatherLogo'", TextView.class);
        viewc6cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_top_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_tel, "field 'ivTel' and method 'onClick'");
        target.ivTel = Utils.castView(view, R.id.iv_tel, "field 'ivTel'", ImageView.class);
        view20b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onClick'");
        target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
        view3075 = view;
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
        ServiceFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
        target.webBack = null;
        target.loadingView = null;
        target.ivWeatherLogo = null;
        target.tvWeatherLogo = null;
        target.rlSearch = null;
        target.ivSearch = null;
        target.ivTel = null;
        target.ivReport = null;

        // Removing each listener drops the anonymous class that holds target, so the views stop
        // keeping the fragment reachable.
        view39a2.setOnClickListener(null);
        view39a2 = null;
        viewcb91.setOnClickListener(null);
        viewcb91 = null;
        viewc6cf.setOnClickListener(null);
        viewc6cf = null;
        view20b1.setOnClickListener(null);
        view20b1 = null;
        view3075.setOnClickListener(null);
        view3075 = null;


    }
}
