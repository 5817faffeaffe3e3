/*
 * Hosts FactSubmitFragment full-screen in android.R.id.content; it is reached through its ARouter
 * path.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Holds the tip-off form.
 */
@Route(path = "/news/news_activity_and_fact_activity")
public class FactSubmitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would build a second form and drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FactSubmitFragment()).commit();
        }
    }
}
