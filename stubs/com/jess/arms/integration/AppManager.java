/* Stand-in for MVPArms' AppManager (com.jess.arms), not the library's code: knows the current
 * Activity through the Application's lifecycle callbacks. */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private Application mApplication;
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Called once with the Application (ArmsAppComponent does it). */
    public synchronized void init(Application application) {
        if (mApplication != application) {
            mApplication = application;
            mCurrentActivity = null;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Application getApplication() {
        return mApplication;
    }

    public Activity currentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * In MVPArms, pausing the current Activity clears it. Here a paused Activity stays current
     * until another is created or resumed, or until it is destroyed.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
