/*
 * Process-wide singleton that runs work either on the main thread through one Handler or in the
 * background on a fixed pool of threads. The holder class creates the instance on the first
 * getInstance call, and class loading makes that creation thread-safe.
 */
package com.garmetro.finance.hebe.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadManager {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object lock = new Object();

    // 创建一个线程池
    private Executor executor = Executors.newFixedThreadPool(5);

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean post(Runnable r) {
        if (mainHandler == null) {
            return false;
        } else {
            return mainHandler.post(r);
        }
    }

    public boolean postDelayed(Runnable r, long delay) {
        if (mainHandler == null) {
            return false;
        } else {
            return mainHandler.postDelayed(r, delay);
        }
    }

    public Handler getMainHandler(){
        return mainHandler;
    }

    /**
     * 替换待执行任务，如果待执行任务已存在，则先移除在加入
     * @return  false 加入待执行队列失败
     *          true  加入待执行队列成功
     */
    public boolean replacePostDelayed(Runnable r, long delay) {
        if (mainHandler == null) {
            return false;
        } else {
            // The lock object is only a token: removing with it cancels earlier replacePostDelayed
            // postings of r, but not copies of r posted through post or postDelayed.
            mainHandler.removeCallbacks(r, lock);
            // The time is uptime-based, so a delay of 500 runs r after about 500 ms of awake time.
            return mainHandler.postAtTime(r, lock, SystemClock.uptimeMillis() + delay);
        }
    }

    public void removeCallbacks(Runnable r) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
    }

    public void execute(Runnable r) {
        if (executor != null) {
            executor.execute(r);
        }
    }

    private static class InstanceHolder {
        private static final ThreadManager INSTANCE = new ThreadManager();
    }
}
