/*
 * Gathers per-frame face-detection results while audio recording is running. onFaceResult ignores
 * frames before and after recording, except to note whether a face is present before recording.
 * For other frames it records the start time, encodes the image into a bounded queue on a
 * background HandlerThread, and keeps a fallback frame. dispatchFaceFlag then counts each face
 * flag into flagCounts and behaviorCounts, tracks the highest-quality frame and calls back a
 * FaceEventListener. A CountDownTimer built by the Builder reports the last seconds of the
 * session. The usual order of calls is Builder, then build, then start, then onFaceResult for each
 * frame, then stop and buildTraceData.
 */
package com.didi.security.diaudio.facebehavior;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didi.safety.onesdk.encode.EncodeUtils;
import com.didi.safety.onesdk.report.ReportUtils;
import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.FaceAudioDetectPresenter;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.FixedSizeQueue;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.dfbasesdk.thread.HandlerHolder;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class FaceBehaviorCollector {
    public static final int MAX_BUFFER_SIZE = 80; // 行为缓存的最大数量
    public static final int MIN_KEY_POINTS_INTERVAL = 5;// 插入关键点的最小间隔
    public static final int FRAME_BUFFER_SIZE = 1024;
    private AtomicBoolean stopped;//人脸检测是否停止
    private FaceAudioDetectPresenter presenter;
    private final DiAudioGuideResult.Steady steady;
    private int[] flagCounts;//state状态值收集数组
    private int[] behaviorCounts;//收集的人脸行为统计数组
    private double scoreA;//计分A
    private double scoreB;//计分B
    private FaceBehaviorCollector(FaceAudioDetectPresenter presenter) {
        this.presenter = presenter;
        this.steady =  presenter.getSteady();
        stopped = new AtomicBoolean(false);
        scoreA = 0;
        scoreB = 0;
        // Only flags 0 to 7 index this array directly; flag 12 is counted at slot 8.
        flagCounts = new int[14];//人脸的上报类型统计
        // Indexed by flag value for flags 0 to 7 and 12, with slot 15 holding the count of flag -1
        // frames.
        behaviorCounts = new int[19];//收集的人脸状态统计
        minIntervalMs = 500;
        defaultDuration = 60;//倒计时时长，默认60秒
    }

    private int fps;//帧率
    private int frameSkip;//帧跳过数目
    private int frameSkipCounter;//丢帧计数器
    private FaceEventListener listener;

    private long lastCheckTime;//上一次脸状态的检测时间
    private long startTime = -1;//保存的当前系统开始时间
    private long lastFrameTime = -1;//上一帧的时间戳
    private int countdownRemaining;//倒数计时的剩余时间
    private FixedSizeQueue<String> behaviorQueue = null;//存储收集的行为数据
    private AtomicInteger actionCount;//收集行为次数
    String mirrorsConsumeTime;//收集反光消耗时间
    String faceConsumeTime;
    Map<String, String> actionConsumeTimes = new HashMap<>();//人脸收集消耗统计
    private int defaultDuration;//倒计时xx秒
    private int minIntervalMs = 500;//心跳， 默认 500ms
    private int lastFaceFlag = -1;//上一人脸的state
    private int keyPointsInterval;//插入关键点的间隔
    private boolean faceDetected = false;//检测是否有人脸

    /**
     * 当前最好的视频截帧
     */
    private FrameInfo bestFrame;
    private FrameInfo fallbackFrame;

    public boolean isFaceDetected() {
        return faceDetected;
    }


    /**
     * Encoding runs on the behavior thread, not the caller's thread. Frames are dropped without
     * error when buffering was not enabled in setupBehaviorTrace, or after buildTraceData has set
     * handler to null.
     */
    private void enqueueFrame(byte[] data) {
        if (behaviorQueue != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    behaviorQueue.add(EncodeUtils.encode(data));
                }
            });
        }
    }

    /*
     *
     * onFaceResult的主流程： 抛“人脸”输出
     * */

    public void onFaceResult(DiFaceResultBean result, byte[] imgData, int index, int len) {
        // Before recording, flag 0 is the only value that counts as a detected face, and a null
        // result counts as no face.
        if (AUDIO_PROCESS.PRE_AUDIO == presenter.getProcessState()) { // 前置阶段，只记录是否检测到脸。
            faceDetected = !(result == null || result.face_flag != 0);
            return;
        }

        if (AUDIO_PROCESS.AFT_AUDIO == presenter.getProcessState()) { // 后置录音阶段，什么都不做
            return;
        }

        // Set once per session; restart puts it back to -1, so the next recorded frame starts a
        // new clock for totalConsumeTime.
        if (startTime < 0) {
            startTime = System.currentTimeMillis();//记录当前系统时间
        }

        //添加帧操作到线程handler里面
        enqueueFrame(imgData);

        // actionCount is created on the first recorded frame, so the 20-second report is posted
        // only once per collector. A flag -1 frame or stop() removes it before it fires.
        if (actionCount == null) {
            //设置20s的帧不可用超时上报
            HandlerHolder.getHandler().postDelayed(frameUnavailableTask, 20 * 1000);
            actionCount = new AtomicInteger(0);
        }

        // The fallback is overwritten by every frame until the first flag -1 frame creates
        // bestFrame, so it ends up holding the latest frame seen before that point.
        if (bestFrame == null) {
            if (fallbackFrame == null)
                fallbackFrame = new FrameInfo();
            fallbackFrame.frameData = imgData;
            fallbackFrame.frameIndex = index;
            fallbackFrame.frameLength = len;
        }

        //人脸行为收集主程序（其实主要是收集state的返回）
        dispatchFaceFlag(result, imgData, index, len);
    }

    /**
     * Reports that no flag -1 frame arrived within 20 seconds of the first recorded frame.
     */
    private Runnable frameUnavailableTask = new Runnable() {
        @Override
        public void run() {
            OmegaSDK.trackEvent("tech_sstg_onesdk_frame_unavailable", ReportUtils.buildCommonParams((Map) null));
        }
    };

    /**
     * 分发人脸状态并统计各状态出现的次数
     *
     * @param result
     */
    private void dispatchFaceFlag(DiFaceResultBean result, byte[] imgData, int index, int len) {
        int flag = result.face_flag;
        //==========↓这是一个心跳↓==========

        long currentTime = System.currentTimeMillis();
        // lastCheckTime starts at 0, so the first frame always passes. The timestamp is refreshed
        // whenever the interval has passed, even when the flag is not 0. With 500 ms, a face shown
        // steadily triggers onStateChanged(0) about twice a second.
        if (currentTime - lastCheckTime > minIntervalMs) {  //心跳间隔
            lastCheckTime = System.currentTimeMillis();
            if (flag == 0) {
                listener.onStateChanged(flag);
            }
        }

        //==========↑这是一个心跳↑==========

        /*
         * flagCounts、behaviorCounts:统计人脸state状态的次数
         * */
        switch (flag) {
            // Flag -1 cancels the timeout, may replace the best frame, resets the frame-skip
            // counter and counts one action.
            case -1:
                int len2 = behaviorCounts.length;
                if (len2 > 15){
                    behaviorCounts[15] += 1;//避免数组越界闪退
                }
                HandlerHolder.getHandler().removeCallbacks(frameUnavailableTask);//取消20秒超时上报
                updateBestFrame(imgData, result, index, len);// 尝试更新最佳帧
                onActionCompleted();
                break;

            // Flags 0 to 3 only advance the frame-skip counter. Flags 4 to 7 and 12 are passed
            // straight to the listener. Any other flag is not counted and is only stored in
            // lastFaceFlag.
            case 0:
            case 1:
            case 2:
            case 3:
                if (flag < flagCounts.length){
                    flagCounts[flag] += 1;
                }
                int len3 = behaviorCounts.length;
                if (len3 > flag){
                    behaviorCounts[flag] += 1;//避免数组越界闪退
                }
                tickFrameSkip(flag);//帧操作
                break;

            case 7:
            case 6:
            case 5:
            case 4:
                if (flag < flagCounts.length){
                    flagCounts[flag] += 1;
                }
                int len4 = behaviorCounts.length;
                if (len4 > flag){
                    behaviorCounts[flag] += 1;//避免数组越界闪退
                }
                reportFlag(flag);//头状态回调
                break;
            case 12:
                int len5 = flagCounts.length;
                if (len5 > 8){ //此处仅仅是考虑闪退
                    flagCounts[8] += 1;//flagCounts[8]
                }
                int len6 = behaviorCounts.length;
                if (len6 > 12){
                    behaviorCounts[12] += 1;//避免数组越界闪退
                }
                reportFlag(flag);//头状态回调
                break;
        }
        lastFaceFlag = flag;//人脸状态
    }

    private HandlerThread behaviorThread = null;
    private Handler handler = null;

    /**
     * 质量评分高于当前最佳帧时，更新最佳帧。
     *
     * @param result
     */
    private void updateBestFrame(byte[] imgData, DiFaceResultBean result, int index, int len) {
        // A new FrameInfo has quality 0.0, so only a score above zero replaces it. Because the
        // check is strictly greater, a tie keeps the earlier frame.
        if (bestFrame == null) {
            bestFrame = new FrameInfo();
        }
        if (result.quality_score > bestFrame.quality) {
            bestFrame.quality = result.quality_score;
            bestFrame.frameData = imgData;
            bestFrame.frameIndex = index;
            bestFrame.frameLength = len;
        }
    }

    /**
     * listener.onFaceFlag(flag)：回调业务层，传入人脸状态
     *
     * @param flag
     */
    private void reportFlag(int flag) {
        if (listener != null) {
            listener.onFaceFlag(flag);
        }
    }

    private int frameSkip2 = 0;//帧跳过
    private int resetCounter = 10;//计数

    /**
     * 丢帧逻辑
     */
    private void tickFrameSkip(int flag) {
        // With frameSkip = 2, the counter goes 0, 1, 2 over three frames. The fourth frame with
        // flag 0 to 3 finds it equal to 2, resets the collector and reports onFrameSkip. A flag -1
        // frame also sets the counter back to 0.
        if (frameSkipCounter == frameSkip) {
            frameSkipCounter = 0;//重置
            reset();
            if (listener != null) {
                listener.onFrameSkip(flag);//回调信息
            }
        } else {
            frameSkipCounter++;
        }
    }

    public void start() {
        restart();
    }

    //根据时间倒计时回调状态
    private CountDownTimer countDownTimer;//倒计时

    /**
     * Reports -1 to the listener as the stop signal, separate from the 0 sent when the countdown
     * ends.
     */
    public void stop() {//停止倒计时
        if (countDownTimer != null)
            countDownTimer.cancel();
        listener.onCountdown(-1);
        HandlerHolder.getHandler().removeCallbacks(frameUnavailableTask);
    }

    /**
     * Once a flag -1 frame has created bestFrame, it is returned in preference to the fallback.
     */
    public FrameInfo getBestFrame() {
        return bestFrame != null ? bestFrame : fallbackFrame;
    }

    public int[] getFlagCounts() {
        return flagCounts;
    }

    public int[] getBehaviorCounts() {
        return behaviorCounts;
    }

    public void restart() {
        // countdownRemaining is reset here, and not by startCountdown, so a new timer from
        // setDefaultDuration uses the new duration only after restart.
        countdownRemaining = defaultDuration;
        resetCounter = 10;
        if (countDownTimer != null)
            countDownTimer.start();//启动倒计时
        startTime = -1;//当前系统时间
        reset();
    }

    /**
     * Clears the shared ReportUtils.lastFrameTime and the per-session behavior state, but leaves
     * flagCounts, behaviorCounts and bestFrame as they are.
     */
    public void reset() {
        ReportUtils.lastFrameTime = -1L;
        lastFaceState = -1;
        clearBehaviorQueue();//清空队列
        if (actionCount != null)
            actionCount.set(0);
    }

    private void clearBehaviorQueue() {
        if (behaviorQueue != null)
            behaviorQueue.clear();
    }

    private void onActionCompleted() {
        frameSkipCounter = 0;   //重置计数
        actionCount.addAndGet(1);//人脸收集多少行为
        if (listener != null) {
            listener.onFaceLost();
        }
    }

    public BehaviorTraceData buildTraceData() {
        try {
            // Trace data exists only when the steady config enables behavior data; in every other
            // case null is returned.
            if (steady != null && TextUtils.equals("1", steady.isFaceBehaviorData)) {
                if (behaviorThread != null) {
                    // quitSafely lets encoding tasks already queued run before the looper stops.
                    // Clearing handler stops enqueueFrame from posting new ones.
                    behaviorThread.quitSafely();
                    handler = null;
                }
                BehaviorTraceData traceData = new BehaviorTraceData();
                if (behaviorQueue != null)
                    traceData.m3 = behaviorQueue.getDeque();
                BehaviorTraceData.ConsumeTimeData data = new BehaviorTraceData.ConsumeTimeData();
                // If no recorded frame has arrived since the last restart, startTime is still -1
                // and this value is the current time plus one.
                data.totalConsumeTime = String.valueOf(System.currentTimeMillis() - startTime);
                data.mirrorsConsumeTime = mirrorsConsumeTime;
                JSONObject object = new JSONObject();
                // Each per-action timing is copied into a JSON object as a string, keyed by the
                // action name.
                for (String key : actionConsumeTimes.keySet()) {
                    object.put(key, actionConsumeTimes.get(key));
                }
                data.actionConsumeTime = object.toString();
                traceData.m5 = data;

                return traceData;
            }
        } catch (Throwable tr) {
        }
        return null;
    }

    private int lastFaceState;

    private void onStateChanged(int mState) {
        frameSkipCounter = 0;
        actionCount.addAndGet(1);
        if (lastFaceState == mState) {
            if (listener != null) {
                listener.onFrameSkip(mState);
            }
        } else {
            lastFaceState = mState;
        }
    }

    public interface FaceEventListener {
        void onFaceLost();

        void onFrameSkip(int state);

        void onCountdown(int secondsUntilFinished);//倒计时时间

        void onStateChanged(int state);

        void onFaceFlag(int state);
    }

    /**
     * Inner (non-static) class, so instances belong to a collector. The frame holds the byte array
     * passed in by the caller.
     */
    public class FrameInfo {
        public int frameLength;
        public byte[] frameData;
        public int frameIndex;
        // 统计信息
        public double quality;
    }

    public static class Builder {
        private FaceBehaviorCollector collector;

        /**
         * The constructor sets up buffering and creates a 60-second timer straight away, so a
         * Builder is the only way to get a collector.
         */
        public Builder(FaceAudioDetectPresenter presenter) {
            collector = new FaceBehaviorCollector(presenter);
            collector.setupBehaviorTrace();
            collector.startCountdown(collector.defaultDuration);//启动倒计时
        }

        public Builder setFrameSkip(int skip) {
            collector.frameSkip = skip;
            return this;
        }

        public Builder setListener(FaceEventListener listener) {
            collector.listener = listener;
            return this;
        }

        public Builder setFps(int fps) {
            collector.fps = fps;
            return this;
        }

        /**
         * Replaces the timer with one of the new length; the old one is not cancelled here.
         */
        public Builder setDefaultDuration(int seconds) {
            collector.defaultDuration = seconds;
            collector.startCountdown(seconds);
            return this;
        }

        public Builder setMinIntervalMs(int intervalMs) {
            collector.minIntervalMs = intervalMs;
            return this;
        }

        public FaceBehaviorCollector build() {
            // For example, fps 15 with frameSkip 20 throws here, while fps 15 with frameSkip 15
            // passes.
            if (collector.fps <= 0) {
                throw new RuntimeException("fps is 0 or less than 0");
            } else if (collector.frameSkip > collector.fps) {
                throw new RuntimeException("frameSkip is larger than fps");
            }
            return collector;
        }
    }

    private void startCountdown(int duration) {
        // The timer fires every second over duration seconds. countdownRemaining counts down
        // separately: from 60 it falls silently to 10, then reports 10, 9, ... 1 as it decrements,
        // so only the last ten seconds reach the listener.
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//倒计时
                // Reached only if the remaining count runs out before the timer's own end. The
                // timer is cancelled, and restart() starts it again.
                if (countdownRemaining <= 0) {//timer结束
                    listener.onCountdown(countdownRemaining);
                    countDownTimer.cancel();//在restart()重新开启计时
                } else if (countdownRemaining > 0 && countdownRemaining <= 10) {//最后10s回调剩余时间
                    listener.onCountdown(countdownRemaining);
                    countdownRemaining--;
                } else {
                    countdownRemaining--;
                }
            }

            @Override
            public void onFinish() {
                // The timer's own end always reports 0, whatever the tick counting reached.
                countdownRemaining = 0;
                listener.onCountdown(countdownRemaining);
            }
        };
    }

    private void setupBehaviorTrace() {
        if (steady != null && TextUtils.equals("1", steady.isFaceBehaviorData)) { // 是否上报人脸自检行为数据
            TextUtils.equals("1", steady.isFaceKeyPointsData);//上报关键点
            TextUtils.equals("1", steady.isFaceActionData);//上报动作
            if (TextUtils.equals("1", steady.isFaceBufferData)) {//创建队列存储人脸数据
                // An empty value gives 5, "3" is raised to 5 and "8" stays 8. A non-numeric value
                // makes parseInt throw, and the exception leaves the Builder constructor.
                int interval = TextUtils.isEmpty(steady.isFaceKeyPointsInterval) ? MIN_KEY_POINTS_INTERVAL : Integer.parseInt(steady.isFaceKeyPointsInterval);//设置插入间隔
                keyPointsInterval = interval < MIN_KEY_POINTS_INTERVAL ? MIN_KEY_POINTS_INTERVAL : interval;
                int length = 0;
                if (!TextUtils.isEmpty(steady.isFaceKeyBufferInterval)) {
                    length = Integer.valueOf(steady.isFaceKeyBufferInterval);//缓存数量
                }
                // Zero, negative or too-large sizes fall back to 80: empty gives 80, "120" gives
                // 80 and "30" gives 30.
                if (length <= 0 || length >= MAX_BUFFER_SIZE) {
                    length = MAX_BUFFER_SIZE;
                }
                behaviorQueue = new FixedSizeQueue<String>(length);//Dequeue数据操作
                // The queue and the thread are created together, which is why enqueueFrame checks
                // both before posting.
                behaviorThread = new HandlerThread("behavior_trace");
                behaviorThread.start();
                handler = new Handler(behaviorThread.getLooper());
            }
        }
    }
}
