/*
 * Decides how the location SDK recovers after an uncaught exception in a ThreadDispatcher thread.
 * handleUncaughtException posts the decision to ThreadDispatcher. That task runs handleWorkThread
 * for the work thread and handleOtherThread for the network, NLP-request and extra work threads,
 * and ignores other kinds. Both handlers read a per-thread RecoveryConfig from the shared
 * ThreadStrategyStore to see whether recovery is still within its limit. They then restart or give
 * up and report the outcome as an Omega event and a log line.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocUtils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationEngine;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class LocRecoveryManager {

    public enum RecoveryStrategy {
        NONE, RESTART, DEGRADE, GIVE_UP
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and only once, on the first getInstance
     * call, without explicit locking.
     */
    private static class SingletonHolder {
        private static final LocRecoveryManager instance = new LocRecoveryManager();
    }

    public static LocRecoveryManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Its per-thread configs keep the timestamps of past recoveries, so limits persist for the
     * life of this singleton; in this class it is only used inside the Runnable posted to
     * ThreadDispatcher.
     */
    private final ThreadStrategyStore threadStrategyStore = new ThreadStrategyStore();

    private LocRecoveryManager() { }

    /**
     * 根据发生Crash的线程类型，在调度线程中执行对应的恢复策略。
     */
    public void handleUncaughtException(final Thread t, final Throwable e,
                                        final ThreadDispatcher.ThreadHolder task) {
        logMessage("handlerUncaughtException: " + task.getDidiThread());
        // The decision is deferred to a task posted to ThreadDispatcher rather than made in the
        // calling thread.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                switch (task.getDidiThread()) {
                    case WORK_THREAD:
                        handleWorkThread(t, e, task);
                        break;
                    case NET_THREAD:
                    case FLP_REQUEST_DIDI_NLP_THREAD:
                    case EXTRA_WORK_THREAD:
                        handleOtherThread(t, e, task);
                        break;
                    // Any other thread kind gets no restart, no record and no report.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 处理WorkThread的Crash事件
     */
    private void handleWorkThread(final Thread t, final Throwable e,
                                  final ThreadDispatcher.ThreadHolder task) {
        String msg = "handleWorkThread e:" + e;
        ThreadDispatcher.DidiThread didiThread = task.getDidiThread();
        LocationEngine context = LocationEngine.
                getInstance(LocationEngine.getAppContext());
        RecoveryStrategy strategy;
        ThreadStrategyStore.RecoveryConfig config = null;

        // Without an engine nothing is restarted or recorded, but the crash is still reported,
        // with config null and strategy NONE.
        if (context == null) {
            msg += ", but context is null, we do nothing";
            strategy = RecoveryStrategy.NONE;
        } else {
            config = this.threadStrategyStore.getStrategy(didiThread);
            // Unlike other threads, the work thread is restarted either way; past the retry limit
            // the engine restart is only marked DEGRADE instead of RESTART.
            if (config.allowRecoveryNow()) {
                msg += ", do restart";
                strategy = RecoveryStrategy.RESTART;
            } else {
                msg += ", do restart and degradation";
                strategy = RecoveryStrategy.DEGRADE;
            }
            task.restart();
            // WorkThread 已经挂掉了，这时要走重启操作
            context.restart(
                    strategy, "WorkThread-Crash",
                    this.threadStrategyStore.getRestartDelay());
            // The attempt is recorded even when DEGRADE was chosen, so degraded restarts also
            // count toward the window.
            config.recordRecovery();
        }
        reportRecovery(didiThread.mKey, e, config, strategy.toString());
        logMessage(msg);
    }

    /**
     * 处理WorkThread以外线程的Crash事件
     *
     * @param thread 发生Crash的线程
     * @param e Crash异常
     */
    private void handleOtherThread(final Thread thread, final Throwable e,
                                   final ThreadDispatcher.ThreadHolder task) {
        ThreadDispatcher.DidiThread didiThread = task.getDidiThread();
        ThreadStrategyStore.RecoveryConfig config = this.threadStrategyStore.getStrategy(
                didiThread);
        String msg = "handleOtherThread " + didiThread + ", e:" + e;
        RecoveryStrategy strategy;

        // When the config refuses, the holder gives up and no attempt is recorded; a later call
        // for the same thread type is allowed again once old records age out of the window.
        if (config.allowRecoveryNow()) {
            // 允许恢复，重启线程
            msg += ", restart";
            task.restart();
            config.recordRecovery();
            strategy = RecoveryStrategy.RESTART;
        } else {
            task.giveUp();
            msg += ", give up";
            strategy = RecoveryStrategy.GIVE_UP;
        }
        reportRecovery(didiThread.mKey, e, config, strategy.toString());
        logMessage(msg);
    }


    /**
     * 埋点恢复过程的所有事件
     */
    private void reportRecovery(String threadName, Throwable e,
                                ThreadStrategyStore.RecoveryConfig config, String strategy) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("time", String.valueOf(System.currentTimeMillis()));
        attrs.put("t_name", threadName);
        // getMessage may return null; HashMap accepts a null value.
        attrs.put("e_msg", e.getMessage());

        if (config != null) {
            attrs.put("config", config.toString());
            // allow is the configured switch, not the decision just made; that decision is carried
            // by strategy.
            attrs.put("allow", config.getAllowRecovery());
        } else {
            attrs.put("config", "null");
        }

        attrs.put("strategy", strategy);
        String stack = "";
        try {
            StackTraceElement[] stackTrace = e.getStackTrace();
            // Only the top five frames are kept, each followed by a comma; three frames a, b, c
            // give "a,b,c,".
            for (int i = 0; i < stackTrace.length && i < 5; i++) {
                stack += stackTrace[i] + ",";
            }
        } catch (Exception e1) {
            stack += e1.getMessage();
        }
        attrs.put("stacktrace", stack);

        OmegaSDK.trackEvent("pub_map_locsdk_recovery_result_bt", attrs);
        logMessage("pub_map_locsdk_recovery_result_bt attrs:" + attrs);
    }

    private void logMessage(final String msg) {
        String fmt = "LocRecoveryManager " + msg;
        DLog.d(fmt);
        LocUtils.log(fmt);
    }

}
