/*
 * Static helper with one shared pool: run hands a Task to the pool and later posts its outcome to
 * the main looper.
 */
package com.belrotec.jfc.user.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background path of the base screens: a task's work runs on a worker thread (several may be
 * in flight), and its result, or the exception it threw, is handed back on the main thread.
 */
public class BackgroundRunner {

    /**
     * A cached pool creates threads as needed and reuses idle ones, with no upper bound on
     * concurrent tasks.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Task {
        /**
         * Runs on a worker thread.
         */
        Object doInBackground() throws Exception;

        /**
         * Runs on the main thread; error is null when doInBackground returned.
         */
        void onResult(Object result, Exception error);
    }

    public static void run(final Task task) {
        // Bound to the main looper explicitly, so run may be called from any thread and onResult
        // still lands on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    result = task.doInBackground();
                } catch (Exception e) {
                    error = e;
                }
                // Copies are needed because the inner Runnable can capture only variables that are
                // not reassigned.
                final Object finalResult = result;
                final Exception finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onResult(finalResult, finalError);
                    }
                });
            }
        });
    }
}
