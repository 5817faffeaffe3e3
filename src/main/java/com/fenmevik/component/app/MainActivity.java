/*
 * Builds the home screen with one bottom-bar tab per TABS row, each showing a fragment found by
 * its ARouter route. A tab's fragment is created the first time the tab is selected, and after
 * that it is only hidden and shown, so it keeps its state while another tab is up. current and
 * fragments together record which fragment is on screen.
 */
package com.fenmevik.component.app;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.mvp.privacypolicy.PrivacyPolicyCheck;
import com.fenmevik.component.commonres.base.fragment.BackHandlerHelper;

/**
 * The launcher: the home tabs of the app, each a routed fragment, switched by the bottom bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Each row holds a route path and the value passed as the "type" string argument; the services
     * tab passes null. TAB_TITLES must list the titles in the same order and count, since both
     * arrays are indexed by the same i.
     */
    private static final String[][] TABS = {
            {"/news/news_navigation_fragment", "home"},
            {"/news/video_navigation_fragment", "video"},
            {"/news/news_service_fragment", null},
            {"/mine/mine_fragment", "mine"},
    };
    private static final int[] TAB_TITLES = {R.string.main_tab_news, R.string.main_tab_video, R.string.main_tab_services,
            R.string.main_tab_mine};

    private final Fragment[] fragments = new Fragment[TABS.length];
    private LinearLayout tabBar;
    /**
     * Stays -1 until the first selectTab, so that first call hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.main_tab_item, tabBar, false);
            tab.setText(TAB_TITLES[i]);
            int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab);
        }
        selectTab(0);
        PrivacyPolicyCheck.check(this);
    }

    public void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // On a tab's first visit its fragment is built by route and added with the path as its
        // tag; later visits only show it.
        if (fragments[index] == null) {
            fragments[index] = (Fragment) ARouter.getInstance().build(TABS[index][0])
                    .withString("type", TABS[index][1]).navigation(this);
            transaction.add(R.id.main_container, fragments[index], TABS[index][0]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide and show synchronously, before the highlight and current are
        // updated.
        transaction.commitNow();
        // Child i of the bar is matched to tab i, because onCreate added the tabs in TABS order.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press first; the activity handles it only when none of them
        // consumed it.
        if (!BackHandlerHelper.handleBackPress(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }
}
