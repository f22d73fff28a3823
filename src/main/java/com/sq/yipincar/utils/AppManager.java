/*
 * Keeps one process-wide list of open activities so any code can get the newest one, find one by
 * class, or finish some or all of them. Pushed activities go on the end, so the last entry is
 * always the most recent push. The finish methods remove an entry before calling finish on it. The
 * per-class finish collects its matches first so the list is not changed while it is being
 * iterated.
 */
package com.sq.yipincar.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppManager {

    private static final String TAG = "AppManager";

    /**
     * Static, but set in the private constructor, which runs once for the eager singleton below.
     * It is wrapped as a synchronized list so that single add, remove and get calls are serialized
     * across threads.
     */
    private static List<Activity> list;

    private static final AppManager stack = new AppManager();

    public static AppManager getInstance() {
        return stack;
    }

    private AppManager() {
        list = Collections.synchronizedList(new LinkedList<Activity>());
    }

    /**
     * 一个activity压栈
     */
    public void pushActivity(Activity activity) {
        if (this.list != null)
            this.list.add(activity);
    }

    /**
     * 一个activity退栈
     */
    public void popActivity(Activity activity) {
        // Nothing is removed when the activity was never pushed or was already removed by one of
        // the finish methods.
        if (this.list != null && this.list.contains(activity)) {
            this.list.remove(activity);
        }
    }


    /**
     * 获取最后压入的Activity
     */
    public Activity currentActivity() {
        if (this.list == null || this.list.isEmpty()) {
            return null;
        }
        // The last index holds the newest push. For example, after pushing A and then B, the size
        // is 2 and index 1 returns B.
        Activity activity = this.list.get(this.list.size() - 1);
        return activity;
    }

    /**
     * 关闭最后压入的Activity
     */
    public void finishCurrentActivity() {
        if (this.list == null || this.list.isEmpty()) {
            return;
        }
        Activity activity = this.list.get(this.list.size() - 1);

        finishActivity(activity);
    }

    /**
     * 关闭指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (this.list == null || this.list.isEmpty()) {
            return;
        }
        if (activity != null) {
            // The entry is removed before finish, so a later popActivity for the same activity
            // finds nothing and does nothing.
            this.list.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭包含类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        if (this.list == null || this.list.isEmpty()) {
            return;
        }
        // 先收集再关闭，避免遍历时修改列表
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : this.list) {
            // This is an exact class comparison, so instances of subclasses of cls are not
            // matched.
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    /**
     * 获取包含类名的指定Activity
     */
    public Activity findActivity(Class<?> cls) {
        if (this.list != null)
            for (Activity activity : this.list) {
                if (activity.getClass().equals(cls)) {
                    // Iteration starts at the oldest entry, so this returns the earliest pushed
                    // match.
                    return activity;
                }
            }
        return null;
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        if (this.list == null) {
            return;
        }
        for (Activity activity : this.list) {
            activity.finish();
        }
        // Every finish is called first, and then the whole list is emptied in one step.
        this.list.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
