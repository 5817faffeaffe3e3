/* Stand-in for MVPArms' ArmsUtils (com.jess.arms), not the library's code: the AppComponent lookup
 * and a short message on the current Activity. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /** Shows the text as a Snackbar on the current Activity, or as a Toast when that is not possible. */
    public static void snackbarText(String text) {
        Activity activity = AppManager.getAppManager().currentActivity();
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content != null) {
            try {
                Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
                return;
            } catch (RuntimeException e) {
                // e.g. a theme Snackbar can't use: a Toast instead
            }
        }
        Context context = activity != null ? activity : AppManager.getAppManager().getApplication();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
