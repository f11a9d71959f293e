/*
 * Lifecycle callbacks that keep a static list of activities in creation order. The list fills only
 * after an instance is registered with the Application. getTopActivity then returns the most
 * recently created activity not yet destroyed, which need not be the one in the foreground, or
 * null when there is none.
 */
package com.xieyangzhe.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/** Keeps the created activities in order, so the top one can be asked for without a context. */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance and getTopActivity share one list.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity leaves the list only on destruction; start, resume, pause and stop do not
        // change it.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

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
