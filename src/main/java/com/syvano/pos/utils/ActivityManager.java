/*
 * Keeps a process-wide list of open activities in creation order, so the newest is last. onCreate
 * pushes, onDestroy removes, getLastActivity peeks, and the finish methods close activities by
 * exact class or all at once.
 */
package com.syvano.pos.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈（BaseActivity 等在 onCreate/onDestroy 登记）
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        // Removing first keeps each activity in the list once and moves one that registers again
        // to the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void onDestroy(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶 Activity，没有时为 null
     */
    public Activity getLastActivity() {
        // Callers must check for null before using the result.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because entries are removed inside the loop; the == test matches the
        // exact class only, so subclasses are left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            // finish only asks each activity to close; the list is cleared right away, so their
            // later onDestroy calls find nothing to remove.
            activity.finish();
        }
        activities.clear();
    }
}
