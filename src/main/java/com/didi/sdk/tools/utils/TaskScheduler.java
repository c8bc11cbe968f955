package com.didi.sdk.tools.utils;

/**
 * 主线程任务调度（可延迟、可取消），交给 {@link ThreadUtils} 的主线程 Handler
 */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    public static void post(Runnable task) {
        ThreadUtils.getInstance().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadUtils.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        ThreadUtils.removeCallbacks(task);
    }
}
