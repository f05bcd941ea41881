/*
 * Holds one shared thread pool for background work. Its threads are named with a running count,
 * such as Nos #1 and Nos #2, and lowered to background priority.
 */
package com.netease.nos.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorUtils {

    /**
     * Core threads, one per processor, stay alive. Threads beyond that, up to MAXIMUM_POOL_SIZE,
     * exit after KEEP_ALIVE_SECONDS idle.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    private static final int MAXIMUM_POOL_SIZE = 16;
    private static final int KEEP_ALIVE_SECONDS = 3;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(() -> {
                // Set inside the new thread, so only the worker runs at background priority.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }, "Nos #" + mCount.getAndIncrement());
        }
    };

    /**
     * The SynchronousQueue holds no tasks, so each execute hands work straight to a thread. With
     * all 16 threads busy, the default policy throws RejectedExecutionException.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            threadFactory
    );

    public static ExecutorService getExecutor() {
        return executor;
    }
}
