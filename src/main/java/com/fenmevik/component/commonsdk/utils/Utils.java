/*
 * Reaches the Application through the arms library's AppManager, and finds the AppCompatActivity
 * behind a view by unwrapping the view's context.
 */
package com.fenmevik.component.commonsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.integration.AppManager;

public class Utils {

    public static Application getApp() {
        return AppManager.getAppManager().getApplication();
    }

    /** The Activity that shows the view, or null. */
    public static AppCompatActivity getActivity(View view) {
        Context context = view.getContext();
        // A view's context may be a ContextWrapper around the activity, so base contexts are
        // followed until an AppCompatActivity appears or a context that is not a wrapper ends the
        // chain.
        while (context instanceof ContextWrapper && !(context instanceof AppCompatActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
    }
}
