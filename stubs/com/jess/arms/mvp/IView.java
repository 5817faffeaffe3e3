/* Stand-in for MVPArms' IView (com.jess.arms), not the library's code: the view side of MVP. */
package com.jess.arms.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    default void launchActivity(Intent intent) {
        if (this instanceof Context) {
            ((Context) this).startActivity(intent);
        } else if (this instanceof Fragment) {
            ((Fragment) this).startActivity(intent);
        }
    }

    default void killMyself() {
        if (this instanceof Activity) {
            ((Activity) this).finish();
        }
    }
}
