package com.base.core.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, newest last.
 */
public class ActivityHandler {
    private static final ActivityHandler instance = new ActivityHandler();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Forgets the activity without finishing it (it is finishing already).
     */
    public void removeActivityNotFinish(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest activity, or null when none is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Class name of the newest activity, or "" when none is open.
     */
    public String getTopActivityName() {
        Activity top = getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
