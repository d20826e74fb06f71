/*
 * Keeps one static, app-wide list of activities in the order add was called. Any caller can finish
 * every listed activity, or every one except the most recently added. Each activity must add
 * itself and remove itself, because nothing in this class removes entries on its own.
 */
package com.teldatro.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity栈管理
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有页面 */
    public static void exitApplication() {
        // Loops over a copy, so a remove made during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** 关闭除最近一个外的所有页面, 返回最近的页面 */
    public static Activity exitWithoutLastActivity() {
        if (activities.isEmpty()) return null;
        // The last element is the most recently added. The != check compares identity, so every
        // entry of that same object stays in the list.
        Activity last = activities.get(activities.size() - 1);
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != last) {
                activity.finish();
                activities.remove(activity);
            }
        }
        return last;
    }
}
