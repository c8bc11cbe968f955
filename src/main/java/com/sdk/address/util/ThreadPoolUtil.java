/*
 * Runs tasks on two lazily created static executors. One is a single-thread pool that runs its
 * tasks one at a time in submission order; the other is a cached pool that adds threads on demand.
 * Each is recreated on the next call after it has been shut down or terminated.
 */
package com.sdk.address.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {

    private volatile static ExecutorService fixedPool;
    private volatile static ExecutorService cachedPool;

    public static void runOnFixedPool(Runnable runnable) {
        if (fixedPool == null || fixedPool.isShutdown() || fixedPool
                .isTerminated()) {
            int threadCount = 1; // 单线程池
            fixedPool = Executors.newFixedThreadPool(
                    threadCount, Executors.defaultThreadFactory());
        }
        fixedPool.execute(runnable);
    }

    public static void runOnCachedPool(Runnable runnable) {
        if (cachedPool == null || cachedPool.isShutdown() || cachedPool
                .isTerminated()) {
            cachedPool = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
        }
        cachedPool.execute(runnable);
    }

}
