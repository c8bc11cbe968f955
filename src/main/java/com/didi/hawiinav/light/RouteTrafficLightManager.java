/*
 * Drives a per-light countdown bubble: event objects select show, hide or data update, and the
 * held phase data is matched against the seconds of day to find where the clock sits in a green,
 * yellow and red cycle. A PhaseCountdown then ticks once per second, handing stage and remaining
 * seconds to notifyLightState, which builds the display parameters and sends first-show or update
 * callbacks through the base handler. When a stage runs out, the countdown either moves to the
 * next stage or, after the red span, calls startPhase to re-sync with the clock. The manager's
 * flags are shared with the inner countdown and steer what each tick shows.
 */
package com.didi.hawiinav.light;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didi.hawaii.basic.HandlerTimerAccurate;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.TimeTips;
import com.didi.hawiinav.common.utils.TrafficLightReport;
import com.didi.hawiinav.light.TrafficLightCountdownData.LightPhase;
import com.didi.hawiinav.light.trafficlightconfig.TrafficLightParams;
import com.didi.hawiinav.light.trafficlightres.TrafficLightResManager;
import com.didi.map.base.bubble.BubbleConfig;
import com.didi.sdk.util.CommonUtils;
import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * 路线红绿灯倒计时：按信控相位数据计算当前灯态，逐秒通知外部显示
 */
public class RouteTrafficLightManager extends BaseLightHandler {

    //事件通知
    private static final int EVENT_HIDE = 3;

    //两次计时通知间隔超过该值则重新开始倒计时
    private static final long SLEEP_LONG_THRESHOLD_MS = 2000;
    /**
     * Data the running countdown reads on every tick; replaced by show and update events, and not
     * cleared by reset or hide.
     */
    private TrafficLightCountdownData currentData;

    /**
     * Main-looper handler that only carries the delayed restart posted by updateData; reset and
     * hide drop its pending messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * At most one countdown runs; every path that builds a new one stops the old one first.
     */
    private PhaseCountdown phaseCountdown;

    /**
     * Set once a stage 3 tick is sent; for version-one data it gates stage 1 in
     * startGreenCountdown.
     */
    private boolean greenSeen = false;
    /**
     * Set when a stage 3 span runs out; passed as showTips so the next stage 1 tick shows its
     * label, then cleared.
     */
    private boolean countdownEnded = false;
    /**
     * False while the resource path is empty; the first tick after it becomes non-empty is sent as
     * a first show.
     */
    private boolean resReady = false;
    /**
     * Set by restartCountdown so the next sent parameters carry dashed true; cleared after any
     * send.
     */
    private boolean restarted = false;
    private int lightId = 0;

    /**
     * Elapsed realtime of the last tick that passed the sleep check; 0 means no tick yet, which
     * skips that check.
     */
    private long lastSendTime = 0;

    public RouteTrafficLightManager(final int lightId) {
        this.lightId = lightId;
    }

    /**
     * Returns to idle state 0 without sending a hide callback, so the next tick is sent as a first
     * show; currentData, resReady and restarted are kept.
     */
    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        cancelCountdown();
        state = 0;

        greenSeen = false;
        countdownEnded = false;
    }

    /**
     * Dispatches by index: 1 shows new data, 3 reports the hide reason before hide clears the
     * countdown that report reads, 2 merges updated data; other indexes are ignored.
     */
    @Override
    public void onEvent(final LightState newEvent) {
        if (newEvent == null) {
            log("update-newEvent=null");
            return;
        }

        if (1 == newEvent.index) {
            showCountdown(newEvent.data);
        } else if (3 == newEvent.index) {
            hideWithReason(newEvent.getHideReason());
            hide();
        } else if (2 == newEvent.index) {
            updateData(newEvent.data);
        }
    }

    /**
     * Null or phase-less data is rejected and the old countdown keeps running; otherwise any shown
     * bubble is hidden, the old countdown stopped, and counting restarts from the new data with
     * both flags cleared.
     */
    private void showCountdown(TrafficLightCountdownData data) {
        if (data == null) return;
        log("show:" + data.toString());

        if (CommonUtils.ListUtils.isEmpty(data.phases)) {//无相位数据不显示
            log("show-empty");
            return;
        }

        hideLastStatus();
        if (phaseCountdown != null) {
            phaseCountdown.stop();
            phaseCountdown = null;
        }

        greenSeen = false;
        countdownEnded = false;

        currentData = data;
        startPhase();
    }

    /**
     * Besides stopping the countdown, this drops any delayed startPhase posted by updateData and
     * leaves state at 3, the hidden state.
     */
    private void hide() {
        log("hide");
        greenSeen = false;
        countdownEnded = false;
        cancelCountdown();
        noFitPhase();
        handler.removeCallbacksAndMessages(null);
        state = 3;
    }

    /**
     * Reports only while a bubble is active; with no countdown it falls back to stage 0, remaining
     * 0 and duration 0. The reported duration is the phase's red length whatever stage is running.
     */
    private void hideWithReason(TrafficLightCountdownData.LightHideReasonEnum type) {
        log("hideToOmega:" + isActive() + " " + type);
        if (isActive()) {
            int stage = phaseCountdown == null ? 0 : phaseCountdown.stage;
            TrafficLightCountdownData.LightPhase phase = phaseCountdown == null ? null : phaseCountdown.phase;
            int stateDuration = phase == null ? 0 : phase.red;
            int curTime = phaseCountdown == null ? 0 : phaseCountdown.remaining;
            int reason = hideReasonCode(type);
            TrafficLightReport.report(currentData.location, currentData.version, mapLightColor(currentData.lightType), currentData.roadType, currentData.getLinkKey(), stage, curTime, stateDuration, currentData.bubbleInfo, reason);
        }
    }

    /**
     * Folds the reasons into three codes: passing gives 1, offline or phase update gives 2,
     * anything else, null included, gives 3.
     */
    private int hideReasonCode(TrafficLightCountdownData.LightHideReasonEnum type) {
        if (TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_Pass == type) {
            return 1;
        } else if (TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_Offline == type
                || TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_PhaseUpdate == type) {
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * Sends EVENT_HIDE only when the base reports an active bubble, then marks state 3 so the next
     * tick goes out as a first show.
     */
    private void hideLastStatus() {
        if (isActive()) {
            log("hideLastPhaseStatus:" + state);
            super.notifyCallback(EVENT_HIDE, new TrafficLightParams.Builder().lightId(lightId).bubbleInfo(currentData.bubbleInfo).build());
            state = 3;
        }
    }

    //this function is likw setCountdownData
    private void updateData(TrafficLightCountdownData newData) {

        // Stays true only when there was no data yet or the fill color changed; then startPhase
        // rebuilds the countdown at once.
        boolean notifyState = true;

        if (newData == null) return;

        TrafficLightCountdownData current = currentData;
        if (current == null) {
            currentData = newData;
        } else if (shouldResetCountdown(current, newData)) {
            hideWithReason(TrafficLightCountdownData.LightHideReasonEnum.TrafficLightHideReason_PhaseUpdate);
            hide();
            currentData = newData;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPhase();
                }
            }, 1000);
            log("update rest imm=" + newData.toString());
            notifyState = false;
        } else if (!current.equals(newData)) {
            log("update data: " + newData.toString() + " " + current.fillColor + " " + newData.fillColor);
            notifyState = current.fillColor == newData.fillColor ? false : true;
            currentData = newData;
        } else {
            // Equal data only copies radius and fill color into the held object.
            log("update Shrink:" + current.fillColor + " " + newData.fillColor);
            notifyState = current.fillColor == newData.fillColor ? false : true;
            current.radius = newData.radius;
            current.fillColor = newData.fillColor;
        }

        if (notifyState) {
            startPhase();
        }

    }

    /**
     * Finds the phase covering the clock and starts a countdown from it. A phase already begun is
     * entered mid-cycle; one still ahead gets a countdown that waits for its first red span. With
     * no matching phase the bubble is hidden.
     */
    private void startPhase() {
        TimeTips tips = new TimeTips();
        final int currentTime = tips.getSecondsOfDay();
        TrafficLightCountdownData.LightPhase currentLightPhase = currentData.getPhaseAt(tips.getSecondsOfDay());

        if (null == currentLightPhase) {
            log("null == currentLightPhase");
            noFitPhase();
            return;
        }

        final boolean isAnimated = currentData.isVersionOne();

        int phaseStart = currentLightPhase.getStartTime();

        // Example: start 3600, clock 3725, cycle 60 gives cycle index 2, offset 5 and nearby start
        // 3720, so counting enters 5 seconds into the cycle. cycle must be non-zero or the
        // division throws.
        if (phaseStart <= currentTime) {
            int cycleIndex = cycleIndex(currentTime, phaseStart, currentLightPhase);
            int cycleOffset = (currentTime - phaseStart) % currentLightPhase.cycle;
            int nearbyStart = phaseStart + cycleIndex * currentLightPhase.cycle;
            log("firstRedToGreen:" + phaseStart + " secondsOfDay:" + currentTime + " cycleIndex:" + cycleIndex + " tail:" + cycleOffset + " nearbyCycleStartTime:" + nearbyStart);
            // Logs only; the countdown starts either way.
            if (currentLightPhase.isOutside(nearbyStart + cycleOffset)) {//debug
                log("overPhase:" + (currentLightPhase.end * 60 - currentTime));
            }
            cancelCountdown();
            // Stage 2 is allowed only for data that is not version one.
            phaseCountdown = new PhaseCountdown(!isAnimated,
                    currentLightPhase, nearbyStart, cycleOffset, isAnimated);
            phaseCountdown.start();
        } else {
            // The phase begins later, so the countdown shows a red span that ends exactly at its
            // start.
            cancelCountdown();
            phaseCountdown = new PhaseCountdown(currentLightPhase,
                    currentLightPhase.start * 60, phaseStart, isAnimated);
            phaseCountdown.start();
        }

    }

    /**
     * Also zeroes lastSendTime so the first tick of the next countdown skips the sleep check.
     */
    private void cancelCountdown() {
        if (phaseCountdown != null) {
            phaseCountdown.stop();
            phaseCountdown = null;
        }
        lastSendTime = 0;
    }


    /**
     * Clearing countdownEnded keeps a pending label from surviving into the next countdown.
     */
    private void noFitPhase() {
        log("noFitPhase");
        hideLastStatus();
        countdownEnded = false;
    }

    /**
     * Turns one tick into a callback: stage becomes mode, the mapped light type becomes width, and
     * the seconds become height. After an idle or hidden state it sends a first show (1),
     * otherwise an update (2).
     */
    private void notifyLightState(int light, int direction, int countDown, boolean show, boolean showTips, boolean shouldStart) {
        int uiState;
        if (state == 0 || 3 == state) {
            uiState = 1;
        } else {
            uiState = 2;
        }

        // Unknown stages send nothing but still store uiState at the end.
        if (3 != light && 1 != light && 2 != light) {
            log("Unknow light");
        } else {
            if (3 == light) {
                greenSeen = true;
            }

            // A gap over 2 seconds since the last tick means ticks were held back; the countdown
            // is rebuilt from the clock instead, and state is left unchanged.
            if (0 != lastSendTime && SystemClock.elapsedRealtime() - lastSendTime > SLEEP_LONG_THRESHOLD_MS) {
                log(" sleep long restart");
                restartCountdown();
                return;
            }

            lastSendTime = SystemClock.elapsedRealtime();
            // Labels are only kept for stage 1.
            if (3 == light || 2 == light) {
                showTips = false;
            }
            final int mappedDirection = mapLightColor(direction);
            final String trafficRes = BubbleConfig.useV2 ?
                    TrafficLightResManager.getInstanceV2().getResPath() : TrafficLightResManager.getInstance().getResPath();
            final TrafficLightParams params =
                    new TrafficLightParams.Builder().mode(light).width(mappedDirection).height(countDown).radius(currentData.radius).visible(show).
                            showLabel(showTips).location(currentData.location).animated(shouldStart).title(trafficRes).dashed(restarted).lightId(lightId).
                            fillColor(currentData.fillColor).bubbleInfo(currentData.bubbleInfo)
                            .build();

            //>=999 抛弃这一次显示无数据显示
            if (countDown >= 999) {
                log("light second invalid");
                return;
            }

            // The label shows once: clearing countdownEnded makes later stage 1 ticks pass false.
            if (1 == light && showTips) {
                logRedLightWillGreen();
                countdownEnded = false;
            }

            if (TextUtils.isEmpty(trafficRes)) {
                log("traffic res invalid");
                resReady = false;
                return;

            }

            // After a missing resource, an update is promoted to a first show so the bubble is
            // drawn afresh.
            if (resReady == false && uiState == 2) {
                log("res ready reset show");
                uiState = 1;
            }
            resReady = true;

            restarted = false;//恢复正常状态

            final int toState = uiState;

            super.notifyCallback(toState, params);
            // Each first show may sample the clock gap for reporting.
            if (toState == 1 && !TextUtils.isEmpty(trafficRes)) {
                    /*  millisecond */
                long curKernelSystemTime = TimeTips.NTP_TIME + SystemClock.elapsedRealtime() - TimeTips.NTP_BOOST_TIME;
                double borderGap = (System.currentTimeMillis() - curKernelSystemTime) / 1000.0;

                if (ApolloSdk.getToggle("map_trafficlight_sample").isOn()) {
                    String faultTolerantTime = "" + borderGap;//单位秒
                    TrafficLightReport.report(currentData.location, currentData.version, mapLightColor(direction), currentData.roadType, light, countDown, faultTolerantTime, TimeTips.isNtpAvailable(), currentData.getLinkKey(), currentData.bubbleInfo);
                }
            }

            log(String.format("update light notify = %1$s, light= %2$s, dir = %3$s, count = %4$s", toState, light, mappedDirection, countDown));
        }


        state = uiState;

    }


    /**
     * Rebuilds the countdown from the clock after a stall. restarted is set after startPhase
     * returns, but ticks reach notifyLightState only through posted messages, so the first tick of
     * the new countdown still sees it.
     */
    private void restartCountdown() {

        cancelCountdown();
        startPhase();

        restarted = true;
    }

    private void logRedLightWillGreen() {
        log("redLightWillGreen:");
    }

    private void log(final String msg) {
        HWLog.log("RouteTrafficLight", lightId + " " + msg);
    }

    /**
     * Maps 0 to 1, 1 to 3 onto 3, 5 to 7 onto 2, 4 and 14 onto 4, anything else to 0.
     */
    private static int mapLightColor(int original) {
        if (original == 0) {
            return 1;
        } else if (1 == original || 2 == original || 3 == original) {
            return 3;
        } else if (5 == original || 6 == original || 7 == original) {
            return 2;
        } else if (4 == original || 14 == original) {
            return 4;
        }
        return 0;
    }


    /**
     * Decides whether new data needs a full restart rather than a swap. No old phase never
     * restarts and no new phase always does; otherwise type, version and the four phase lengths
     * must match, and cycle starts may drift by at most 3 seconds.
     */
    private boolean shouldResetCountdown(TrafficLightCountdownData current, TrafficLightCountdownData newData) {
        TimeTips tips = new TimeTips();
        final int secondsOfDay = tips.getSecondsOfDay();
        TrafficLightCountdownData.LightPhase oldPhase = current.getPhaseAt(secondsOfDay);
        TrafficLightCountdownData.LightPhase newPhase = newData.getPhaseAt(secondsOfDay);
        if (null == oldPhase) {
            return false;
        } else if (null == newPhase) {
            log("new phase not fit");
            return true;
        }

        boolean isSame = newData.lightType == current.lightType && TextUtils.equals(newData.version, current.version)
                && oldPhase.cycle == newPhase.cycle
                && oldPhase.red == newPhase.red
                && oldPhase.green == newPhase.green
                && oldPhase.yellow == newPhase.yellow;

        if (!isSame) {//light type  phase 改变
            log("light phase update");
            return true;
        }


        int offset = computeOffset(secondsOfDay, oldPhase, newPhase);
        if (offset > 3) {
            log("offset over=:" + offset);
        }
        // A result of -1, from a new phase window that starts or ends earlier, counts as no drift;
        // Integer.MAX_VALUE forces a restart.
        return offset > 3;
    }

    /*
     * 2个周期先对齐，再比较左右相邻3个周期的起始时间，取最小差值。
     * */
    private int computeOffset(int secondsOfDay, LightPhase oldPhase, LightPhase newPhase) {
        // Gives the smallest distance between the two phases' cycle starts, allowing one cycle of
        // shift either way.
        if (oldPhase.cycle != newPhase.cycle) return Integer.MAX_VALUE;

        if (oldPhase.start > newPhase.start || oldPhase.end > newPhase.end) {
            log("old =" + oldPhase + "==new==" + newPhase);
            return -1;
        } else {
            final int cycle = newPhase.cycle;
            final int currentSecondDay = secondsOfDay;
            // nextStartTime is -1 when the clock is a full cycle or more before a phase start; the
            // loop steps the clock by one cycle until both are found or it passes the new phase
            // end.
            int nearbyStart0 = nextStartTime(oldPhase, currentSecondDay);
            int nearbyStart1 = nextStartTime(newPhase, currentSecondDay);
            while (true) {
                if (nearbyStart0 >= 0 && nearbyStart1 >= 0) break;
                nearbyStart0 = nextStartTime(oldPhase, secondsOfDay += cycle);
                nearbyStart1 = nextStartTime(newPhase, secondsOfDay);
                if (secondsOfDay > newPhase.end) {
                    break;
                }
            }
            if (nearbyStart0 >= 0 && nearbyStart1 >= 0) {
                // Example: cycle 90, starts 1000 and 1085: direct gap 85, with one cycle added
                // 175, with one removed 5, so the result 5 exceeds 3 and forces a restart.
                int currentOffset = Math.abs(nearbyStart0 - nearbyStart1);
                int former = Math.abs(nearbyStart0 - (cycle + nearbyStart1));
                int rear = Math.abs(nearbyStart0 - (nearbyStart1 - cycle));
                int res = Math.min(Math.min(former, currentOffset), rear);
                return res;
            } else {
                log("offset nearby start error=" + nearbyStart0 + "=" + nearbyStart1);
                return Integer.MAX_VALUE;
            }
        }

    }

    /**
     * Whole cycles between start and now; Java division truncates toward zero, so a time less than
     * one cycle before the start still gives 0.
     */
    private int cycleIndex(int secondsOfDay, int startTime, LightPhase oldPhase) {
        return (secondsOfDay - startTime) / oldPhase.cycle;
    }

    /**
     * Latest cycle start at or before the time, or the phase start itself when the time is under
     * one cycle early, by that truncation.
     */
    private int nextStartTime(LightPhase oldPhase, int secondsOfDay) {
        int startTime = oldPhase.getStartTime();
        int cycleIndex = cycleIndex(secondsOfDay, startTime, oldPhase);
        if (cycleIndex < 0) return -1;
        return startTime + cycleIndex * oldPhase.cycle;
    }

    /**
     * 按相位周期逐秒倒计时并通知外部显示
     */
    class PhaseCountdown {
        /**
         * Per-second timer; its callbacks are moved onto handler so ticks run on this countdown's
         * thread.
         */
        private HandlerTimerAccurate timer;
        /**
         * Bound to the looper of the thread that builds the countdown, which must have one;
         * carries the ticks and the red wait.
         */
        private final Handler handler = new Handler();
        private static final int MS_PER_SECOND = 1000;
        /**
         * True for the mid-cycle constructor, false for the one waiting on a phase that starts
         * later.
         */
        private final boolean greenMode;
        /**
         * Allows stage 2; startPhase sets it to the opposite of versionOne.
         */
        private final boolean greenAllowed;

        private final boolean versionOne;
        /**
         * 1 is the green span, 2 the yellow span, 3 the red span; also read by hideWithReason.
         */
        private int stage = 0;
        /**
         * Seconds left in the stage, lowered after each tick and read by hideWithReason.
         */
        private int remaining;
        private final LightPhase phase;
        //阶段周期开始
        private final int cycleStart;
        /**
         * Seconds into the cycle; grows by each finished stage length so start() can pick the next
         * stage.
         */
        private int offsetInCycle;
        /**
         * Phase start in red-wait mode; the red span is shown to end there.
         */
        private final int nearbyStart;

        /**
         * Red-wait mode: count a red span ending at currentNearbyStart.
         */
        public PhaseCountdown(LightPhase phase, int cycleStart, int currentNearbyStart, boolean versionOne) {
            this.greenMode = false;
            this.greenAllowed = false;
            this.cycleStart = cycleStart;
            this.nearbyStart = currentNearbyStart;
            this.phase = phase;
            this.versionOne = versionOne;
        }

        /**
         * Mid-cycle mode: begin is the cycle start and loff the offset into it.
         */
        public PhaseCountdown(boolean canedAtbegin, LightPhase currentLightPhase,
                              int begin, int loff, boolean versionOne) {
            this.greenMode = true;
            this.greenAllowed = canedAtbegin;
            this.phase = currentLightPhase;
            this.cycleStart = begin;
            this.offsetInCycle = loff;
            this.nearbyStart = 0;
            this.versionOne = versionOne;
        }

        /**
         * advance re-enters this after stage 1 or 2, so the next stage is chosen from the grown
         * offset.
         */
        public void start() {
            if (greenMode) {
                startGreenCountdown();
            } else {
                startCountdown();
            }
        }

        public void stop() {
            cancelTimers();
        }

        /**
         * Example: start 3600, red 40, clock 3500 gives diff -60, so the bubble hides, waits 60
         * seconds and counts 40; at clock 3580 diff is 20 and 20 seconds are counted at once.
         */
        private void startCountdown() {
            int currentSecondsOfDay = new TimeTips().getSecondsOfDay();
            int diff = currentSecondsOfDay - (nearbyStart - phase.red);


            if (diff >= 0) {
                int firstShowWait = 0;
                int firstShow = nearbyStart - currentSecondsOfDay;
                scheduleRedWait(firstShowWait, firstShow);
            } else {
                hideLastStatus();
                int firstShowWait = Math.abs(diff);
                int firstShow = phase.red;
                scheduleRedWait(firstShowWait, firstShow);
            }
        }

        private void scheduleRedWait(int waitSeconds, final int startSeconds) {
            log("RedYellowGreenCycle-waitRed:" + waitSeconds + " " + startSeconds);
            // Only one wait can be pending.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stage = 3;
                    startTicking(startSeconds);
                }
            }, waitSeconds * MS_PER_SECOND);
        }

        /**
         * Places the offset in the cycle: stage 1 from 0 to green, stage 2 through green plus
         * yellow, stage 3 over the last red seconds; other offsets hide and wait for red. Example:
         * green 30, yellow 3, red 40, cycle 80: offset 10 gives stage 1 with 20 left, 35 waits 5
         * seconds then counts 40, 50 gives stage 3 with 30 left.
         */
        private void startGreenCountdown() {
            int remaining = 0;
            // Offsets outside the cycle start nothing.
            if (offsetInCycle < 0 || offsetInCycle >= phase.cycle) {
                return;
            }
            final int greenEnd = phase.green;
            final int greenStart = 0;
            final int yellowStart = phase.green;
            final int yellowEnd = phase.green + phase.yellow;
            final int redStart = phase.cycle - phase.red;
            final int redEnd = phase.cycle;
            // Version-one data shows stage 1 only after a stage 3 tick has been sent; other data
            // always may.
            boolean canShowGreen = versionOne ? (versionOne && greenSeen ? true : false) : true;
            log("greenStart:" + 0 + " " + greenEnd + " yellow:" + yellowStart + " "
                    + yellowEnd + " red:" + redStart + " " + redEnd + " cycleStartTime:" + cycleStart + " isCanShowGreen:" + canShowGreen);
            if (canShowGreen && offsetInCycle >= greenStart && offsetInCycle < greenEnd) {
                stage = 1;
                remaining = greenEnd - offsetInCycle;
            } else if (greenAllowed && (offsetInCycle >= yellowStart && offsetInCycle < yellowEnd)) {
                stage = 2;
                remaining = yellowEnd - offsetInCycle;
            } else if (offsetInCycle >= redStart && offsetInCycle < redEnd) {
                stage = 3;
                remaining = redEnd - offsetInCycle;
            } else {
                // 未到红灯阶段，先隐藏并等待红灯开始
                hideLastStatus();
                int firstShowWait = redStart - offsetInCycle;
                int firstShow = phase.red;
                log("RedYellowGreenCycle-waitRed:" + firstShowWait);
                scheduleRedWait(firstShowWait, firstShow);
                return;
            }
            log("RedYellowGreenCycle-start:" + phase.green + " " + phase.yellow + " " + phase.red + " " + offsetInCycle + " " + stage + " " + remaining);
            if (remaining >= 0) {
                startTicking(remaining);
            }

        }

        /**
         * Sends one tick a second starting at once, counting down to 1; on the next tick it adds
         * the stage length to the offset and calls advance. Example: stage 1 at offset 10 with 20
         * seconds shows 20 to 1, then the offset becomes 30 and start() picks stage 2 or waits.
         */
        private void startTicking(final int seconds) {
            remaining = seconds;
            // Drops the previous timer and any pending wait before the new timer starts.
            cancelTimers();

            timer = new HandlerTimerAccurate();
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (remaining <= 0) {
                                cancelTimers();
                                offsetInCycle += seconds;//新周期时间自加
                                advance();
                            } else {
                                notifyLightState(stage, currentData.lightType, remaining, shouldShow(stage), countdownEnded, versionOne);
                                remaining--;
                            }
                        }
                    });
                }
            }, 0, MS_PER_SECOND);
        }

        /**
         * Version-one data sends stage 1 ticks as hidden; other data always shows.
         */
        private boolean shouldShow(final int stage1) {
            boolean shouldShow = versionOne ? 1 != stage1 ? true : false : true;
            return shouldShow;
        }

        /**
         * After stage 3 the cycle is over: countdownEnded lets the next stage 1 tick show its
         * label, and startPhase re-syncs with the clock instead of wrapping the offset.
         */
        private void advance() {
            if (stage == 3) {
                //正常结束走了一个周期
                countdownEnded = true;
                startPhase();
                return;
            }

            if (1 == stage || 2 == stage) {
                start();
                return;
            }

        }

        /**
         * Used both when stopping and before each new timer.
         */
        private void cancelTimers() {

            if (timer != null) {
                timer.cancel();
            }
            handler.removeCallbacksAndMessages(null);
        }
    }


}
