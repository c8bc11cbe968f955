/*
 * Runs a face-then-voice liveness flow. The flow moves through FACE_DETECT, PRE_AUDIO, AUDIO and
 * AFT_AUDIO, held in the volatile process field. Camera frames go into a FaceBehaviorCollector,
 * whose callbacks show tips, start a 3-second countdown, and then start a WAV recording and a
 * video recording together. When both recordings have finished, the collected decibel samples
 * decide between reporting success and retrying through hasLogin. On finish, face error counters,
 * encrypted behavior data and an encrypted best frame can be uploaded before the result is
 * dispatched. Timers and the recorder are created lazily, reused, and must be cancelled by
 * hasLogin or stopDetect.
 */
package com.didi.security.diaudio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BaseVoiceprintPresenter;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.ReportFailRpc;
import com.didi.safety.onesdk.callback.FilesCallback;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.util.BatteryHelper;
import com.didi.safety.onesdk.image.ImageUtils;
import com.didi.safety.onesdk.common.JsonUtils;
import com.didi.safety.onesdk.util.VoiceHelper;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.BehaviorTraceUploadParam;
import com.didi.security.diaudio.behavior.BehaviorUploadRpc;
import com.didi.security.diaudio.facebehavior.FaceBehaviorCollector;
import com.didi.security.diaudio.facebehavior.WavRecorder;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didi.security.diaudio.config.RequestConfig;
import com.didi.security.diaudio.view.AudioDetectView;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.crypto.AESUtils;
import com.didichuxing.dfbasesdk.crypto.EncryptUtils;
import com.didichuxing.dfbasesdk.http.multipart.ParamsWithByteArray;
import com.didichuxing.dfbasesdk.thread.HandlerHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.JsonHelper;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.safecollector.SafeCollectorInner;
import com.peltelin.driver.util.SystemServiceUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Detector wired to a BaseVoiceprintPresenter for success and to an AudioDetectView for on-screen
 * progress; state is mutated from collector, timer, recorder and RPC callbacks.
 */
public class FaceAudioDetectPresenter extends BaseDetector {
    /**
     * Upper bound for the faceBehaviorDataMaxLength value taken from config; the encrypted
     * behavior string is sent only if its length fits the clamped bound.
     */
    public static final int MAX_DATA_LENGTH = 1024;
    /**
     * Static and mutable, so it is shared by every instance; it supplies the collector's default
     * duration through getFaceDetectTimeout.
     */
    public static int faceDetectTimeout = 60;
    /**
     * Matches the literal upper clamp applied to isFaceKeyBufferInterval in both upload builders.
     */
    public static final int MAX_KEY_BUFFER_INTERVAL = 80;
    /**
     * Matches the literal lower clamp applied to isFaceKeyPointsInterval in both upload builders.
     */
    public static final int MIN_KEY_POINTS_INTERVAL = 5;
    private static final String REPORT_BEHAVIOR_URL = OneSdkManager.buildUrl(RequestConfig.baseUrl + "/dd_face_report_behavior");
    private boolean detectStopped;
    /**
     * Counts intercepted recordings across retries and is passed to the tracker; nothing in this
     * class resets it.
     */
    private int interceptCount;
    private CountDownTimer timeoutTimer;
    /**
     * Set from the first file of a finished video recording; buildUploadParam needs it to be
     * non-null.
     */
    private String videoPath;
    /**
     * Counts failed volume checks across retries, for the tracker.
     */
    private int lowVolumeCount;
    /**
     * True between the video callback's onDone and its onFiles or onFailure; checkVolume uses it
     * to wait for the video before judging the audio.
     */
    private boolean videoRecording;
    private AtomicInteger frameCounter;
    private long audioStartTime;
    private String audioFileDir;
    private WavRecorder wavRecorder;
    /**
     * Guards the one-time face_start status log; it is only ever set to true, so the log is sent
     * at most once per presenter.
     */
    private boolean faceStartReported;
    /**
     * Start of the AUDIO phase; onStateChanged measures its early-intercept window from this time.
     */
    private long recordStartTime;
    private CountDownTimer preCountDownTimer;
    private FaceBehaviorCollector faceCollector;
    private long videoStartTime;
    private CountDownTimer recordTimer;
    /**
     * Copied into the trace data field m4 before encryption; the shown code never assigns it, so
     * it stays 0.
     */
    private int behaviorFlag;
    /**
     * Volatile because collector, timer, recorder and video callbacks both read and write the
     * phase.
     */
    private volatile AUDIO_PROCESS process = AUDIO_PROCESS.FACE_DETECT;
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * Replaced by the list from the WAV recorder on success; isVolumeEnough reads it.
     */
    private ArrayList<Double> decibels = new ArrayList<>();
    /**
     * Delay in ms before the fail report is sent; it becomes 1200 once a running video had to be
     * stopped, and it stays 1200 on later calls.
     */
    private int uploadDelay = 0;
    private Context context = OneSdkManager.getAppContext();
    private final BaseVoiceprintPresenter presenter;
    private final DiAudioGuideResult.Recording recording;
    /**
     * Threshold that a decibel sample must strictly exceed to count as loud.
     */
    private int volumeCheckDecibel;
    /**
     * Percentage, divided by 100 in isVolumeEnough, of samples that must exceed the decibel
     * threshold.
     */
    private float volumeCheckProportion;
    private final DiAudioGuideResult.Steady steady;
    private final AudioDetectView detectView;
    private final OneSdkParam oneSdkParam;

    /**
     * Holds the best face frame, the video file, the WAV directory and the two start times, as
     * gathered by buildUploadParam.
     */
    public static class UploadParam {
        public FaceBehaviorCollector.FrameInfo faceResult;
        public long startTime;
        public long audioTime;
        public File audioDir;
        public File audioFile;
    }

    /**
     * Reads thresholds from result.guideRecording, so that object must be non-null; steady may be
     * null, and finishWithResult checks for that.
     */
    public FaceAudioDetectPresenter(BaseVoiceprintPresenter presenter, DiAudioGuideResult result, AudioDetectView views) {
        this.presenter = presenter;
        this.recording = result.guideRecording;
        this.volumeCheckDecibel = this.recording.recordingVolumeCheckDecibel;
        this.volumeCheckProportion = this.recording.recordingVolumeCheckProportion;
        this.steady = result.steady;
        this.detectView = views;
        this.oneSdkParam = OneSdkManager.getSdkParam();
    }

    /**
     * Resets the phase to FACE_DETECT, starts the overall timeout, then starts the collector. The
     * collector and its listener are built only on the first call and reused by later calls.
     */
    @Override
    protected void startDetect() {
        this.detectStopped = false;
        if (this.frameCounter == null) {
            this.frameCounter = new AtomicInteger(0);
        }
        this.process = AUDIO_PROCESS.FACE_DETECT;
        this.detectView.showFaceNotCentered();
        getBusinessContext().playVoice(VoiceHelper.SCENE_FACE_DETECT);
        this.startTimeoutTimer();
        if (this.faceCollector == null) {
            // The listener below drives phase changes. Its minimum interval comes from
            // recordingFaceCheckInterval, and its default duration is the static
            // faceDetectTimeout.
            this.faceCollector = new FaceBehaviorCollector.Builder(this).setFrameSkip(3).setFps(30).setDefaultDuration(getFaceDetectTimeout()).setMinIntervalMs(this.recording.recordingFaceCheckInterval).setListener(new FaceBehaviorCollector.FaceEventListener() {
                // Shows a positioning tip for flags 0 to 3 and ignores other flags. Flags 0 and 1
                // share the not-centered text but pass different second arguments to showTip.
                @Override
                public void onFaceFlag(int flag) {
                    // Tips are suppressed while recording or after it, so the reading prompt is
                    // not covered.
                    if (AUDIO_PROCESS.AUDIO != FaceAudioDetectPresenter.this.process && AUDIO_PROCESS.AFT_AUDIO != FaceAudioDetectPresenter.this.process) {
                        if (flag == 0) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_not_centered), 1);
                        } else if (flag == 1) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_not_centered), 0);
                        } else if (flag == 2) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_too_far), 3);
                        } else if (flag == 3) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_too_close), 4);
                        }
                    }
                }

                // Despite its name, this callback moves the flow forward. In FACE_DETECT it
                // advances to PRE_AUDIO and starts a 3-second countdown. It always ends by showing
                // the face-qualified tip.
                @Override
                public void onFaceLost() {
                    // Posts the face_start status log once, off the main thread, through
                    // sendStatusLog.
                    if (!FaceAudioDetectPresenter.this.faceStartReported) {
                        FaceAudioDetectPresenter.this.faceStartReported = true;
                        FaceAudioDetectPresenter.this.sendStatusLog("face_start");
                    }
                    // Only the first callback in FACE_DETECT starts the countdown; later ones find
                    // PRE_AUDIO or a later phase and skip this block.
                    if (AUDIO_PROCESS.FACE_DETECT == FaceAudioDetectPresenter.this.process) {
                        FaceAudioDetectPresenter.this.host.getTracker().onFaceQualified();
                        FaceAudioDetectPresenter.this.process = AUDIO_PROCESS.PRE_AUDIO;
                        FaceAudioDetectPresenter.this.detectView.showFaceQualified(FaceAudioDetectPresenter.this.recording.recordingCopyWriting);
                        FaceAudioDetectPresenter.this.detectView.showReadCountdown(3);
                        // Cancels any earlier countdown so that only one can reach onFinish.
                        if (FaceAudioDetectPresenter.this.preCountDownTimer != null) {
                            FaceAudioDetectPresenter.this.preCountDownTimer.cancel();
                            FaceAudioDetectPresenter.this.preCountDownTimer = null;
                        }
                        FaceAudioDetectPresenter.this.preCountDownTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Rounds to the nearest second. A tick at 2998 ms gives 3.498,
                                // which becomes 3. A remainder under 500 ms rounds to 0 and is
                                // skipped.
                                int timeLeft = (int) (((float) millisUntilFinished / 1000.0f) + 0.5f);
                                if (timeLeft > 0) {
                                    FaceAudioDetectPresenter.this.detectView.showReadCountdown(timeLeft);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, a true isFaceDetected() intercepts and
                                // retries. Otherwise the reading prompt and the bottom countdown
                                // are shown, and recording starts.
                                if (FaceAudioDetectPresenter.this.faceCollector.isFaceDetected()) {
                                    FaceAudioDetectPresenter.this.interceptRecording();
                                } else {
                                    FaceAudioDetectPresenter.this.detectView.startReading(FaceAudioDetectPresenter.this.recording.recordingDuration);
                                    FaceAudioDetectPresenter.this.detectView.updateBottomCountDown(FaceAudioDetectPresenter.this.recording.recordingDuration);
                                    FaceAudioDetectPresenter.this.startAudioRecord();
                                }
                            }
                        };
                        FaceAudioDetectPresenter.this.preCountDownTimer.start();
                        // The pre-record voice plays if sounds are enabled or its voice file
                        // exists on disk. The tracker brackets the playback with start and end
                        // events.
                        if (FaceAudioDetectPresenter.this.isVoiceEnabled() || FaceAudioDetectPresenter.this.isVoiceFileExists(VoiceHelper.SCENE_PRE_RECORD)) {
                            FaceAudioDetectPresenter.this.host.getTracker().onPreVoiceStart();
                            FaceAudioDetectPresenter.this.getBusinessContext().playVoiceWithListener(VoiceHelper.SCENE_PRE_RECORD, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    FaceAudioDetectPresenter.this.host.getTracker().onPreVoiceEnd();
                                }
                            });
                        }
                    }
                    FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_qualified), 0);
                }

                // Maps action codes 4, 5, 6, 7 and 12 to tips. Other codes, and any code during
                // AUDIO or AFT_AUDIO, show nothing.
                @Override
                public void onFrameSkip(int currentAction) {
                    if (AUDIO_PROCESS.AUDIO != FaceAudioDetectPresenter.this.process && AUDIO_PROCESS.AFT_AUDIO != FaceAudioDetectPresenter.this.process) {
                        if (currentAction == 4) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_pose), 0);
                        } else if (currentAction == 5) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_occ), 0);
                        } else if (currentAction == 6) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_blur), 0);
                        } else if (currentAction == 7) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_dim), 0);
                        } else if (currentAction == 12) {
                            FaceAudioDetectPresenter.this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_keep_eyes_open), 0);
                        }
                    }
                }

                // During AUDIO, any state change inside the first recordingFaceDetectionDuration
                // seconds intercepts the recording. With a value of 2, a change 1500 ms after
                // recordStartTime intercepts, but one at 2500 ms does not.
                @Override
                public void onStateChanged(int status) {
                    if (AUDIO_PROCESS.AUDIO == FaceAudioDetectPresenter.this.process) {
                        if (System.currentTimeMillis() - FaceAudioDetectPresenter.this.recordStartTime < ((long) (FaceAudioDetectPresenter.this.recording.recordingFaceDetectionDuration * 1000))) {
                            FaceAudioDetectPresenter.this.interceptRecording();
                        }
                    }
                }

                @Override
                public void onCountdown(int value) {
                }
            }).build();
        }
        // The collector is started after the listener and timeout exist, so its callbacks find
        // them ready.
        this.host.showTip(OneSdkManager.getLocalizedString(R.string.audio_face_not_centered), 0);
        this.faceCollector.start();
    }

    /**
     * Counts the interception, reports it, shows a toast and returns to face detection through
     * hasLogin.
     */
    private void interceptRecording() {
        this.interceptCount++;
        this.host.getTracker().onFaceIntercept(this.interceptCount, 0);
        ToastHelper.show(OneSdkManager.getAppContext(), OneSdkManager.getLocalizedString(R.string.audio_fail_intercept2));
        hasLogin();
    }

    /**
     * Catching Throwable makes a missing or failing sound class count as disabled rather than
     * crash.
     */
    private boolean isVoiceEnabled() {
        try {
            return com.didichuxing.security.facesound.FaceSounds.isEnabled();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Any error while resolving or checking the voice path counts as no file.
     */
    private boolean isVoiceFileExists(String scenes) {
        try {
            return new File(VoiceHelper.getVoicePath(BIZ_TYPE.TYPE_AUDIO, scenes)).exists();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Restarts the overall timeout. A non-positive recordingTimeout falls back to 60 s, so 0 gives
     * a 60000 ms timer.
     */
    private void startTimeoutTimer() {
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        this.timeoutTimer = new CountDownTimer(1000 * ((long) (this.recording.recordingTimeout > 0 ? this.recording.recordingTimeout : 60)), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // On expiry, a dialog offers a retry (hasLogin) or exit with USER_EXIT through
            // finishWithResult.
            @Override
            public void onFinish() {
                FaceAudioDetectPresenter.this.host.getTracker().onTimeout();
                FaceAudioDetectPresenter.this.host.getDialogHelper().showDialog(OneSdkManager.getLocalizedString(R.string.audio_fail_dialog_title), new SpannableString(OneSdkManager.getLocalizedString(R.string.audio_fail_timeout)), OneSdkManager.getLocalizedString(R.string.audio_fail_dialog_pos), new DialogHelper.ButtonAction() {
                    @Override
                    public void onClick() {
                        FaceAudioDetectPresenter.this.hasLogin();
                    }
                }, OneSdkManager.getLocalizedString(R.string.audio_fail_dialog_neg), new DialogHelper.ButtonAction() {
                    @Override
                    public void onClick() {
                        FaceAudioDetectPresenter.this.finishWithResult(ResultCode.USER_EXIT);
                    }
                });
            }
        };
        this.timeoutTimer.start();
    }

    /**
     * Resets the flow for another attempt. It stops the video, cancels the countdown and record
     * timers, resets the collector, cancels the WAV recorder and restarts the timeout. Attempt
     * counters are kept.
     */
    public void hasLogin() {
        // Set before stopping the video so that any onFiles arriving later for the abandoned
        // attempt fails the phase check and is ignored.
        this.process = AUDIO_PROCESS.FACE_DETECT;
        this.host.stopRecord();
        if (this.preCountDownTimer != null) {
            this.preCountDownTimer.cancel();
            this.preCountDownTimer = null;
        }
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
            this.recordTimer = null;
        }
        // Reset, not restart, so the collector started in startDetect keeps delivering frames.
        if (this.faceCollector != null) {
            this.faceCollector.reset();
        }
        if (this.wavRecorder != null) {
            this.wavRecorder.cancel();
        }
        getBusinessContext().playVoice(VoiceHelper.SCENE_RETRY);
        startTimeoutTimer();
        this.detectView.showFaceNotCentered();
        this.host.getTracker().onRetry();
    }

    /**
     * Enters AUDIO and starts the record timer, the video recording and the WAV recording. The
     * overall timeout is cancelled because the record timer now bounds this phase.
     */
    public void startAudioRecord() {
        this.process = AUDIO_PROCESS.AUDIO;
        // Stamped before either recorder starts, so the onStateChanged window covers the whole
        // start-up.
        this.recordStartTime = System.currentTimeMillis();
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        startRecordTimer();
        // The video and audio results arrive separately. Whichever finishes second triggers
        // checkVolume: the WAV success checks right away if no video is running, and otherwise
        // onVideoFiles checks once the phase is AFT_AUDIO.
        this.host.startRecord(new FilesCallback() {
            @Override
            public void onDone() {
                FaceAudioDetectPresenter.this.videoStartTime = System.currentTimeMillis();
                FaceAudioDetectPresenter.this.videoRecording = true;
            }

            @Override
            public void onFiles(FilesCallback.FileResult result) {
                FaceAudioDetectPresenter.this.videoRecording = false;
                // Files from an attempt that hasLogin already reset are dropped here.
                if (AUDIO_PROCESS.FACE_DETECT != FaceAudioDetectPresenter.this.process && AUDIO_PROCESS.PRE_AUDIO != FaceAudioDetectPresenter.this.process) {
                    FaceAudioDetectPresenter.this.onVideoFiles(result);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                FaceAudioDetectPresenter.this.videoRecording = false;
            }
        });
        // The recorder and its listener are created once and reused on every retry.
        if (this.wavRecorder == null) {
            this.wavRecorder = new WavRecorder(this.context, this.recording, new WavRecorder.RecorderListener() {
                @Override
                public void onSuccess(String fileDir, int audioTime, ArrayList<Double> decibels) {
                    // AFT_AUDIO marks the audio as done, so a video finishing later will run
                    // checkVolume.
                    FaceAudioDetectPresenter.this.process = AUDIO_PROCESS.AFT_AUDIO;
                    FaceAudioDetectPresenter.this.audioFileDir = fileDir;
                    FaceAudioDetectPresenter.this.decibels = decibels;
                    // While the video is still recording, the check is left to onVideoFiles.
                    if (!FaceAudioDetectPresenter.this.videoRecording) {
                        FaceAudioDetectPresenter.this.checkVolume();
                    }
                    FaceAudioDetectPresenter.this.host.getTracker().onAudioRecordResult(1, audioTime, decibels, FaceAudioDetectPresenter.this.recording.recordingDuration, FaceAudioDetectPresenter.this.audioStartTime, System.currentTimeMillis());
                }

                // Recorder errors and failures are only tracked; the phase stays AUDIO.
                @Override
                public void onError(int errorCode, int traceId) {
                    FaceAudioDetectPresenter.this.host.getTracker().onAudioRecordResult(2, traceId, null, FaceAudioDetectPresenter.this.recording.recordingDuration, FaceAudioDetectPresenter.this.audioStartTime, System.currentTimeMillis());
                }

                @Override
                public void onFailure(String fileDir, int audioTime) {
                    FaceAudioDetectPresenter.this.host.getTracker().onAudioRecordResult(2, audioTime, null, FaceAudioDetectPresenter.this.recording.recordingDuration, FaceAudioDetectPresenter.this.audioStartTime, System.currentTimeMillis());
                }
            });
        }
        this.host.getTracker().onAudioRecordStart(this.recording.recordingDuration);
        this.wavRecorder.start();
        // Taken after start() returns, so it marks when recording actually began, not when it was
        // requested.
        this.audioStartTime = System.currentTimeMillis();
    }

    /**
     * Records the first video file path. If the WAV has already succeeded, it runs the volume
     * check. With no files, nothing is checked from here.
     */
    private void onVideoFiles(FilesCallback.FileResult result) {
        List<File> fs = result.files;
        this.host.getTracker().onVideoRecordResult(this.recording.recordingDuration, this.videoStartTime, System.currentTimeMillis());
        if (fs != null && fs.size() > 0) {
            this.videoPath = fs.get(0).getPath();
            if (AUDIO_PROCESS.AFT_AUDIO == this.process) {
                checkVolume();
            }
        }
    }

    /**
     * Counts down recordingDuration seconds on the bottom view and stops the WAV recorder at the
     * end, which ends the AUDIO phase through the recorder listener.
     */
    private void startRecordTimer() {
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
            this.recordTimer = null;
        }
        this.recordTimer = new CountDownTimer((long) (this.recording.recordingDuration * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Uses the same nearest-second rounding as the pre-record countdown.
                int timeLeft = (int) (((float) millisUntilFinished / 1000.0f) + 0.5f);
                if (timeLeft > 0) {
                    FaceAudioDetectPresenter.this.detectView.updateBottomCountDown(timeLeft);
                }
            }

            @Override
            public void onFinish() {
                FaceAudioDetectPresenter.this.wavRecorder.stop();
            }
        };
        this.recordTimer.start();
    }

    /**
     * Stops the collector, cancels all three timers and releases the recorder. It does not stop
     * the video or change the phase.
     */
    @Override
    protected void stopDetect() {
        if (this.faceCollector != null) {
            this.faceCollector.stop();
        }
        if (this.preCountDownTimer != null) {
            this.preCountDownTimer.cancel();
            this.preCountDownTimer = null;
        }
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
            this.recordTimer = null;
        }
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        // Release, unlike the cancel in hasLogin, is for teardown.
        if (this.wavRecorder != null) {
            this.wavRecorder.release();
        }
        this.detectView.cancelAnimator();
    }

    /**
     * Reports the battery info string and an integer battery property. If either throws, the
     * exception message and an empty string are reported instead.
     */
    private void reportBatteryStatus() {
        try {
            BatteryHelper.init(OneSdkManager.getAppContext());
            String electricity = BatteryHelper.getBatteryInfo();
            int capacity = ((BatteryManager) SystemServiceUtil.getSystemService(OneSdkManager.getAppContext(), "batterymanager")).getIntProperty(4);
            this.host.getTracker().onBatteryInfo(electricity, String.valueOf(capacity));
        } catch (Throwable e) {
            this.host.getTracker().onBatteryInfo(e.getMessage(), "");
        }
    }

    /**
     * Encrypts the collector's trace data with a fresh AES key. It sends the data, the wrapped key
     * and clamped config values to the behavior endpoint, and ignores the response.
     */
    private void uploadBehaviorTrace() {
        BehaviorTraceData data = this.faceCollector.buildTraceData();
        if (data != null) {
            data.m4 = String.valueOf(this.behaviorFlag);
            String serverUrl = REPORT_BEHAVIOR_URL;
            BehaviorTraceUploadParam param = new BehaviorTraceUploadParam();
            param.oneId = this.oneSdkParam.oneId;
            param.bizCode = String.valueOf(this.oneSdkParam.bizCode);
            param.token = this.oneSdkParam.token;
            JSONObject jsonObject = new JSONObject();
            // A failure anywhere in this block, such as a null from encryptByAES or a non-numeric
            // config value, leaves the JSON holding only the fields put before the failure.
            try {
                byte[] secret = AESUtils.generateKey();
                String mString = encryptByAES(data, secret);
                // Clamps config: points interval at least 5, buffer interval at most 80, data
                // length at most 1024. For example, values 2, 120 and 4096 become 5, 80 and 1024.
                int keyPointsInterval = Integer.parseInt(this.steady.isFaceKeyPointsInterval);
                if (keyPointsInterval < 5) {
                    keyPointsInterval = 5;
                }
                int keyBufferInterval = Integer.parseInt(this.steady.isFaceKeyBufferInterval);
                if (keyBufferInterval > 80) {
                    keyBufferInterval = 80;
                }
                int maxDataLength = Integer.parseInt(this.steady.faceBehaviorDataMaxLength);
                if (maxDataLength > MAX_DATA_LENGTH) {
                    maxDataLength = MAX_DATA_LENGTH;
                }
                int mLength = mString.length();
                // An oversized payload is left out, but mLength is still sent. With a limit of
                // 1024 and a length of 1500, there is no m field and mLength is 1500.
                if (mLength <= maxDataLength) {
                    jsonObject.put("m", mString);
                }
                jsonObject.put("sc", AESUtils.encryptKey(secret));
                jsonObject.put("isFaceBehaviorData", this.steady.isFaceBehaviorData);
                jsonObject.put("isFaceKeyPointsData", this.steady.isFaceKeyPointsData);
                jsonObject.put("isFaceActionData", this.steady.isFaceActionData);
                jsonObject.put("isFaceBufferData", this.steady.isFaceBufferData);
                jsonObject.put("isFaceKeyPointsInterval", String.valueOf(keyPointsInterval));
                jsonObject.put("isFaceKeyBufferInterval", String.valueOf(keyBufferInterval));
                jsonObject.put("faceBehaviorDataMaxLength", String.valueOf(maxDataLength));
                jsonObject.put("mLength", String.valueOf(mLength));
            } catch (Throwable e) {
            }
            String dataJson = jsonObject.toString();
            param.dataJson = dataJson;
            new RpcServiceFactory(this.context).newRpcService(BehaviorUploadRpc.class, serverUrl).uploadBehavior(JsonUtils.toMap(param), null, new RpcService.Callback() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                public void handleResponse(String response) {
                }

                @Override
                public void onFailure(IOException reason) {
                }
            });
        }
    }

    /**
     * Serializes the trace data to JSON and AES-encrypts it with the given key, returning null on
     * any failure.
     */
    private String encryptByAES(BehaviorTraceData data, byte[] key) {
        try {
            return AESUtils.encrypt(JsonHelper.toJson(data, true), key);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Reads the static, shared timeout rather than a per-instance value.
     */
    private int getFaceDetectTimeout() {
        return faceDetectTimeout;
    }

    /**
     * Uploads failure data only when steady exists and isUpload is exactly "1"; otherwise it
     * dispatches the result at once.
     */
    public void finishWithResult(ResultCode code) {
        if (this.steady == null || !TextUtils.equals("1", this.steady.isUpload)) {
            dispatchResult(code, null);
        } else {
            finishWithUpload(code);
        }
    }

    /**
     * Runs on the worker handler. The status log is sent only when enabled in ApolloHolder, and
     * battery reporting follows its own flag. All errors are swallowed.
     */
    public void sendStatusLog(final String funName) {
        HandlerHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("bizCode", String.valueOf(FaceAudioDetectPresenter.this.oneSdkParam.bizCode));
                    obj.put("sessionId", FaceAudioDetectPresenter.this.oneSdkParam.oneId);
                    if (ApolloHolder.isStatusLogEnabled()) {
                        SecurityWrapper.trackStatus(funName, obj.toString());
                    }
                    if (ApolloHolder.isBatteryReportEnabled()) {
                        FaceAudioDetectPresenter.this.reportBatteryStatus();
                    }
                } catch (Throwable th) {
                }
            }
        });
    }

    /**
     * Only the face bio model is requested, so the face result in each frame is the only input
     * used.
     */
    @Override
    protected DetectModel[] getDetectModels() {
        return new DetectModel[]{DetectModel.DiFaceBioModelType};
    }

    /**
     * Drops frames after a stop, frames with missing or empty image data, and frames with no face
     * result. It assumes startDetect has already built the collector.
     */
    @Override
    public void onFrame(DetectResultBean resultBean, byte[] imgData, int width, int height) {
        if (!this.detectStopped && resultBean != null && imgData != null && width > 0 && height > 0) {
            if (resultBean.diFaceResultBean != null) {
                this.faceCollector.onFaceResult(resultBean.diFaceResultBean, imgData, width, height);
            }
        }
    }

    /**
     * Builds and sends the fail report, then dispatches the given code on RPC success or failure.
     * Any exception while building falls back to INNER_ERROR.
     */
    public void finishWithUpload(final ResultCode code) {
        try {
            // Repeats the upload check, so direct callers also skip the upload when it is
            // disabled.
            if (this.steady == null || !TextUtils.equals("1", this.steady.isUpload)) {
                dispatchResult(code, null);
                return;
            }
            // The screen is made non-cancelable while the upload runs. The loading view may be
            // null and is null-checked at each use.
            getBusinessContext().setCancelable(false);
            final DiSafetyLoading loading = getBusinessContext().getLoadingFactory().createLoading(OneSdkManager.getLocalizedString(com.didi.safety.onesdk.R.string.safety_onesdk_in_uploading));
            if (loading != null) {
                loading.show();
            }
            OneSdkParam sdkParam = OneSdkManager.getSdkParam();
            final Map<String, Object> map = new HashMap<>();
            map.put("oneId", sdkParam.oneId);
            map.put("token", sdkParam.token);
            map.put("bizCode", sdkParam.bizCode);
            JSONObject obj = new JSONObject();
            // Sends one entry per collector flag counter. Indices 0 to 7 keep their value as the
            // type, so index 9 becomes type 13.
            int[] errors = this.faceCollector.getFlagCounts();
            List<JSONObject> objs = new ArrayList<>();
            for (int i = 0; i < errors.length; i++) {
                JSONObject object = new JSONObject();
                object.put("errorType", i);
                // counters from index 8 on belong to error types 12 and up
                if (i >= 8) {
                    object.put("errorType", i + 4);
                }
                object.put("errorTypeNumber", errors[i]);
                objs.add(object);
            }
            obj.put("errorArray", objs);
            // One AES key encrypts both the trace data and the image, and its wrapped form goes
            // out as sc.
            byte[] secret = AESUtils.generateKey();
            obj.put("sc", AESUtils.encryptKey(secret));
            obj.put("channel", "1");
            obj.put("sdkVersion", OneSdkManager.getSdkVersion());
            obj.put("clientOS", "Android" + SafeCollectorInner.getOsVersion());
            obj.put("appVersion", this.context != null ? SafeCollectorInner.getAppVersionName(this.context) : SafeCollectorInner.getDefaultAppVersion());
            // The trace block mirrors uploadBehaviorTrace, with the same clamps and length rule. A
            // parse or encryption failure here ends in the outer catch.
            BehaviorTraceData data = this.faceCollector.buildTraceData();
            if (data != null) {
                data.m4 = String.valueOf(this.behaviorFlag);
                String mString = encryptByAES(data, secret);
                int keyPointsInterval = Integer.parseInt(this.steady.isFaceKeyPointsInterval);
                if (keyPointsInterval < 5) {
                    keyPointsInterval = 5;
                }
                int keyBufferInterval = Integer.parseInt(this.steady.isFaceKeyBufferInterval);
                if (keyBufferInterval > 80) {
                    keyBufferInterval = 80;
                }
                int maxDataLength = Integer.parseInt(this.steady.faceBehaviorDataMaxLength);
                if (maxDataLength > MAX_DATA_LENGTH) {
                    maxDataLength = MAX_DATA_LENGTH;
                }
                int mLength = mString.length();
                if (mLength <= maxDataLength) {
                    obj.put("m", mString);
                }
                obj.put("sc", AESUtils.encryptKey(secret));
                obj.put("isFaceBehaviorData", this.steady.isFaceBehaviorData);
                obj.put("isFaceKeyPointsData", this.steady.isFaceKeyPointsData);
                obj.put("isFaceActionData", this.steady.isFaceActionData);
                obj.put("isFaceBufferData", this.steady.isFaceBufferData);
                obj.put("isFaceKeyPointsInterval", String.valueOf(keyPointsInterval));
                obj.put("isFaceKeyBufferInterval", String.valueOf(keyBufferInterval));
                obj.put("faceBehaviorDataMaxLength", String.valueOf(maxDataLength));
                obj.put("mLength", String.valueOf(mLength));
            }
            map.put("dataJson", obj.toString());
            // The best frame is converted to JPEG, rotated by 270, encrypted with oneId, then
            // AES-encrypted, and sent as the multipart part image1.
            if (this.faceCollector.getBestFrame() != null) {
                FaceBehaviorCollector.FrameInfo frameInfo = this.faceCollector.getBestFrame();
                byte[] rotatedData = ImageUtils.toJpeg(frameInfo.frameData, frameInfo.frameIndex, frameInfo.frameLength, 270);
                byte[] encryptBytes = EncryptUtils.encryptBytes(this.context, rotatedData, sdkParam.oneId);
                map.put("image1", new ParamsWithByteArray(AESUtils.encrypt(encryptBytes, secret), "image1"));
            }
            // give a running video recording time to stop before uploading
            if (this.videoRecording) {
                this.uploadDelay = 1200;
                this.host.stopRecord();
            }
            // Posted to the main handler with uploadDelay, which is 0 unless a video had to be
            // stopped above.
            HandlerHelper.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RpcServiceFactory rpcFactory = new RpcServiceFactory(OneSdkManager.getAppContext());
                    String baseUrl = RequestConfig.baseUrl;
                    rpcFactory.newRpcService(ReportFailRpc.class, OneSdkManager.buildUrl(baseUrl + "/dd_face_report_image_video_fail?apiVersion=1.0.0")).reportImageVideoFail(map, null, new RpcService.Callback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleResponse((String) o);
                        }

                        // Success and failure both dismiss the loading view and dispatch the
                        // original code, so the outcome does not depend on the report.
                        public void handleResponse(String response) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            FaceAudioDetectPresenter.this.dispatchResult(code, null);
                        }

                        @Override
                        public void onFailure(IOException reason) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            FaceAudioDetectPresenter.this.dispatchResult(code, null);
                        }
                    });
                }
            }, this.uploadDelay);
        } catch (Throwable th) {
            // Covers parse, JSON and encryption errors raised while building the report.
            dispatchResult(ResultCode.INNER_ERROR, null);
        }
    }

    public DiAudioGuideResult.Steady getSteady() {
        return this.steady;
    }

    /**
     * Returns null until startDetect has run.
     */
    public FaceBehaviorCollector getFaceDetector() {
        return this.faceCollector;
    }

    /**
     * Returns the current phase, which may change at any moment from callbacks.
     */
    public AUDIO_PROCESS getProcessState() {
        return this.process;
    }

    /**
     * Runs once both recordings are done. Enough volume reports success to the voiceprint
     * presenter; otherwise it counts the failure, shows a toast and retries through hasLogin.
     */
    private void checkVolume() {
        if (isVolumeEnough()) {
            this.presenter.onDetectSuccess(getBusinessContext().getDetectResult());
        } else {
            this.lowVolumeCount++;
            this.host.getTracker().onVolumeTooLow(this.lowVolumeCount, this.decibels);
            ToastHelper.show(OneSdkManager.getAppContext(), "声音过小");
            hasLogin();
        }
    }

    /**
     * Returns whether the share of samples above volumeCheckDecibel exceeds volumeCheckProportion
     * percent. Samples 40, 55, 60 and 30 with a threshold of 50 give 2/4 = 0.5, which passes at 40
     * but fails at 50.
     */
    private boolean isVolumeEnough() {
        Iterator<Double> it = this.decibels.iterator();
        int audiodeceble = 0;
        String decibelStr = "decibelStr  ";
        while (it.hasNext()) {
            Double decible = it.next();
            decibelStr = decibelStr + decible + "  ";
            // Strictly greater than, so a sample equal to the threshold does not count.
            if (decible.doubleValue() > ((double) this.volumeCheckDecibel)) {
                audiodeceble++;
            }
        }
        // An empty list divides 0 by 0 into NaN, and the comparison is then false, so no samples
        // means not enough volume.
        return ((float) audiodeceble) / ((float) this.decibels.size()) > this.volumeCheckProportion / 100.0f;
    }

    /**
     * Needs both recordings to have finished, because new File fails on a null videoPath or
     * audioFileDir.
     */
    public UploadParam buildUploadParam() {
        UploadParam param = new UploadParam();
        param.faceResult = this.faceCollector.getBestFrame();
        // audioFile holds the video path, while audioDir holds the WAV output directory.
        param.audioFile = new File(this.videoPath);
        param.audioDir = new File(this.audioFileDir);
        param.startTime = this.videoStartTime;
        param.audioTime = this.audioStartTime;
        return param;
    }

    /**
     * Returns 0 for every card, including null.
     */
    @Override
    public int getCardType(GuideResponseResult.Card card) {
        return 0;
    }

    /**
     * Fixed capabilities: a face is required, the flow is not audio-only, and it can be cancelled.
     */
    @Override
    public boolean isFaceRequired() {
        return true;
    }

    @Override
    public boolean isAudioOnly() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
