/*
 * Routes runnables either to the main looper through one shared Handler or to the ExecutorUtils
 * pool.
 */
package com.netease.nos.thread;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getMainThreadHandler() {
        return handler;
    }

    /**
     * Only drops still-pending posts of this same Runnable instance.
     */
    public static void removeUiRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void runOnOtherThread(Runnable runnable) {
        ExecutorUtils.getExecutor().execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }


    /**
     * The delay is in milliseconds.
     */
    public static void runOnUiThreadDelay(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
