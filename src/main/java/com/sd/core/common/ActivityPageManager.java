/*
 * Keeps a process-wide stack of live activities. Activities push themselves with addActivity and
 * pop themselves with removeActivity. The stack is used to finish the newest screen, every screen,
 * or the whole process. unbindReferences is a separate static helper that walks a view tree on
 * teardown, clearing background drawable callbacks and detaching children.
 */
package com.sd.core.common;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities, newest on top.
 */
public class ActivityPageManager {

    private static ActivityPageManager instance;
    /**
     * Stack extends Vector, so its methods are synchronized; add puts the activity on top, exactly
     * like push.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the newest activity.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // pop takes the entry off before finish, so a later removeActivity from that screen
            // finds nothing and changes nothing.
            activityStack.pop().finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy so the stack can change while screens are being finished without
        // disturbing the loop.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exit(Context context) {
        finishAllActivity();
        // Ends the process right after the finish calls, without waiting for the screens'
        // onDestroy.
        Process.killProcess(Process.myPid());
    }

    /**
     * Drops the background callbacks and child views under view so a destroyed screen can be
     * collected.
     */
    public static void unbindReferences(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is left alone because its removeAllViews throws
        // UnsupportedOperationException; its children are managed by its adapter.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are unbound before removeAllViews, since after removal they can no
                // longer be reached from the group.
                unbindReferences(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }
}
