/*
 * Holds per-thread recovery limits and the engine restart delay, read lazily from the Apollo
 * recovery toggle and cached. getStrategy builds one RecoveryConfig per DidiThread on first
 * request and returns that same object afterwards, so its list of recovery timestamps builds up
 * across crashes. Callers ask allowRecoveryNow, which drops timestamps older than the window and
 * compares the remaining count with the limit. They call recordRecovery after acting on a
 * recovery.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.ApolloHelper;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocUtils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

class ThreadStrategyStore {

    private final static boolean DEFAULT_ALLOW_RECOVERY = true;
    private final static int DEFAULT_MAX_RETRY_TIMES = 3;
    /**
     * Milliseconds, the same unit as the System.currentTimeMillis differences compared in
     * allowRecoveryNow.
     */
    private final static int DEFAULT_MAX_RETRY_DURATION = 60 * 1000; // 默认重试统计时间窗口：1分钟

    private boolean restartDelayResolved;
    /**
     * -1 marks the delay as not yet read; the first getRestartDelay call fills it, and later calls
     * return the cached value without consulting the toggle.
     */
    private int restartDelayTime = -1;
    private final Map<ThreadDispatcher.DidiThread, RecoveryConfig> threadStrategies = new HashMap<>();

    public int getRestartDelay() {
        // A negative value from the experiment stays below zero, so the toggle is read again on
        // the next call.
        if (restartDelayTime < 0) {
            IToggle toggle = ApolloHelper.getRecoveryToggle();
            if (toggle.allow()) {
                restartDelayTime = toggle.getExperiment().getParam(
                        "lm_restart_delay_time",
                        1000);
            } else {
                restartDelayTime = 1000;
            }
        }
        return restartDelayTime;
    }

    public RecoveryConfig getStrategy(ThreadDispatcher.DidiThread key) {
        final RecoveryConfig strategy = this.threadStrategies.get(key);
        if (strategy == null) {
            IToggle toggle = ApolloHelper.getRecoveryToggle();
            RecoveryConfig strategyConfig;
            if (toggle.allow()) {
                // Looked up by the thread's mKey, so each thread type can have its own config
                // string; the empty default leaves every limit at its built-in value.
                String config = toggle.getExperiment().getParam(key.mKey, "");
                strategyConfig = new RecoveryConfig(key, config);
            } else {
                strategyConfig = new RecoveryConfig(key);
            }
            // Cached even when built from defaults, so toggle changes after the first request for
            // a thread type are not seen for that type.
            this.threadStrategies.put(key, strategyConfig);
            log("ThreadStrategy init: " + key + ", " + strategyConfig);
            return strategyConfig;
        } else {
            return strategy;
        }
    }

    private void log(final String msg) {
        DLog.d(msg);
        LocUtils.log("RecoveryApollo " + msg);
    }

    /**
     * 恢复策略配置
     */
    static class RecoveryConfig {

        private final ThreadDispatcher.DidiThread didiThread;
        private boolean allowRecovery = DEFAULT_ALLOW_RECOVERY;
        private int maxRetryTimes = DEFAULT_MAX_RETRY_TIMES;
        private int maxRetryDuration = DEFAULT_MAX_RETRY_DURATION;
        /**
         * Recovery timestamps in ms, oldest first: recordRecovery appends to the tail and pruning
         * pops from the head.
         */
        private final LinkedList<Long> recoveryRecords = new LinkedList<>();

        RecoveryConfig(ThreadDispatcher.DidiThread didiThread) {
            this.didiThread = didiThread;
        }

        RecoveryConfig(ThreadDispatcher.DidiThread didiThread, String config) {
            this.didiThread = didiThread;
            if (TextUtils.isEmpty(config)) {
                return;
            }
            String[] params = config.split(",");
            // Expected form is allow,maxTimes,durationMs, e.g. "1,3,60000" for recovery on, at
            // most 3, 60 s window; with fewer than three fields all defaults stay, extra fields
            // are ignored, and any first value other than 1 disables recovery.
            if (params.length >= 3) {
                this.allowRecovery = LocUtils.parseInt(params[0], 0) == 1;
                this.maxRetryTimes = LocUtils.parseInt(params[1], 0);
                this.maxRetryDuration = LocUtils.parseInt(params[2], 0);
            }
        }

        boolean getAllowRecovery() {
            return this.allowRecovery;
        }

        boolean allowRecoveryNow() {
            final StringBuilder sb = new StringBuilder();
            sb.append("ThreadStrategy of ").append(didiThread).append(" recoveryImmediately, ");
            sb.append("isAllowRecovery: ").append(allowRecovery).append(", ");
            sb.append("mMaxRetryTimes:").append(maxRetryTimes);
            boolean ok = false;
            // When recovery is disabled no pruning happens and the result is false.
            if (this.allowRecovery) {
                sb.append(", before: ").append(recoveryRecords);
                // 清理recoveryRecords
                long now = System.currentTimeMillis();
                while (!recoveryRecords.isEmpty()) {
                    long last = recoveryRecords.getFirst();
                    // Records strictly older than the window leave from the head; the loop stops
                    // at the first one still inside it, relying on the list being in ascending
                    // order.
                    if (now - last > this.maxRetryDuration) {
                        recoveryRecords.pop();
                    } else {
                        break;
                    }
                }
                sb.append(", after: ").append(recoveryRecords);
                // Uses <=, so one extra recovery is allowed: records at 10 s, 20 s and 30 s, now
                // 50 s, window 60 s, limit 3 gives size 3 <= 3, true. After a fourth record, the
                // answer is false until the 10 s entry is more than 60 s old.
                ok = recoveryRecords.size() <= this.maxRetryTimes;
            }
            sb.append(", ret:").append(ok);
            String msg = sb.toString();
            log(msg);
            return ok;
        }

        void recordRecovery() {
            // Appends the current time, which keeps the list ascending as long as the wall clock
            // does not go backwards.
            this.recoveryRecords.add(System.currentTimeMillis());
            log("ThreadStrategy of " + this.didiThread + " record, to: " +
                    this.recoveryRecords);
        }

        private void log(String msg) {
            DLog.d(msg);
            LocUtils.log("RecoveryApollo " + msg);
        }

        @Override
        public String toString() {
            return "Config{" +
                    "mDidiThread=" + didiThread +
                    ", mAllowRecovery=" + allowRecovery +
                    ", mMaxRetryTimes=" + maxRetryTimes +
                    ", mMaxRetryDuration=" + maxRetryDuration +
                    ", mRecoveryRecordList=" + recoveryRecords +
                    '}';
        }
    }

}
