/*
 * Runs a voiceprint-with-face verification flow on top of a base presenter. It builds the guide
 * request from identifiers, app data and device data, and turns the guide response into a single
 * detection card. It also supplies the guide view, guide presenter, detect view, detect listener
 * and detect session that the base class asks for. The guide response is kept in guideResult and
 * read later by the detect listener, the guide presenter and failure handling, so the guide step
 * must finish before those run. Recording outcomes arrive through onRecordSuccess and onError, and
 * uploadRecording encrypts files and watermarked images with one fresh key before handing
 * everything to the upload callback.
 */
package com.didi.security.diaudio;

import android.content.Context;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkEvent;
import com.didi.safety.onesdk.business.BaseVoiceprintPresenter;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.ErrorInfo;
import com.didi.safety.onesdk.business.ProcessListener;
import com.didi.safety.onesdk.business.base.BizParams;
import com.didi.safety.onesdk.business.detect.BaseDetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.guide.BaseGuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideComponent;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.DataCallback;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.image.ImageUtils;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.diaudio.config.RequestConfig;
import com.didi.security.diaudio.facebehavior.FaceBehaviorCollector;
import com.didi.security.diaudio.model.AgreementService;
import com.didi.security.diaudio.model.AudioSynParam;
import com.didi.security.diaudio.model.AudioSynResult;
import com.didi.security.diaudio.model.DiAudioGuideParam;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didi.security.diaudio.view.AudioDetectView;
import com.didi.security.diaudio.view.AudioGuideView;
import com.didichuxing.dfbasesdk.crypto.CryptoUtils;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.http.multipart.ByteArrayBody;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.dfbasesdk.utils.WatermarkUtils;
import com.didichuxing.dfbasesdk.utils.WebUtils;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.diface.utils.http.BaseResult;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiAudioVoiceprintGuidePresenter extends BaseVoiceprintPresenter {

    /**
     * Application context captured when the instance is created; it is used for device info,
     * watermarking and opening the agreement page.
     */
    private final Context             context = OneSdkManager.getAppContext();
    /**
     * Created lazily by the first createDetectListener call and reused after that;
     * createDetectView returns whatever this holds at the time.
     */
    private       AudioDetectView     guideView;
    /**
     * Stays null until buildGuideResult runs; most later steps dereference it without a check.
     */
    private       DiAudioGuideResult  guideResult;
    /**
     * Set by createDetectSession; onError reaches the failure dialog through it, so a session must
     * exist before an error arrives.
     */
    private       BaseDetectPresenter detectSession;

    public DiAudioVoiceprintGuidePresenter(OneSdkParam sdkParam) {
        super(sdkParam);
    }

    @Override
    public String getBurialPointUrl() {
        return OneSdkManager.buildH5Url("sec/risk-gateway/common/verification_voiceprint_burial_point?postKey=data");
    }

    /**
     * Returns a new BuryPoint on each call, so every report call in this class works on its own
     * instance. Identifiers are copied only when sdkParam is non-null.
     */
    public BuryPoint buildBuryPoint() {
        BuryPoint.Builder info = new BuryPoint.Builder();
        if (sdkParam != null) {
            info.oneId = sdkParam.oneId;
            info.token = sdkParam.token;
            info.bizCode = sdkParam.bizCode;
            info.cardArray = sdkParam.cardArray;
        }
        return new BuryPoint(info);
    }

    @Override
    protected String getGuideUrl() {
        return OneSdkManager.buildUrl(RequestConfig.baseUrl + "/verification_voiceprint_guide");
    }

    @Override
    protected boolean isAgreementRequired() {
        return false;
    }

    @Override
    protected boolean isGuideRequired() {
        return true;
    }

    /**
     * Unlike buildBuryPoint, this needs a non-null sdkParam because its fields are read without a
     * check.
     */
    protected DiAudioGuideParam buildGuideParam() {
        DiAudioGuideParam param = new DiAudioGuideParam();
        param.bizCode = sdkParam.bizCode;
        param.oneId = sdkParam.oneId;
        param.token = sdkParam.token;
        param.sdkVersion = OneSdkManager.getSdkVersion();
        param.dataJson = buildAppInfoJson();

        CryptoUtils.generateKey();
        return param;
    }

    /**
     * If a put throws JSONException, the stack trace is printed and the string still contains
     * every field added before the failure.
     */
    private String buildAppInfoJson() {
        JSONObject jsObject = new JSONObject();

        String version = DeviceInfo.getVersionName(context);
        // For example, version "2.1" gives "Android/<app name> <package name>/2.1".
        String userAgent = String.format("Android/%s %s/%s", DeviceInfo.getAppName(context), DeviceInfo.getPackageName(context), version);
        try {
            jsObject.put("sdkVersion", OneSdkManager.getSdkVersion());
            jsObject.put("clientOS", "Android" + DeviceInfo.getOsVersion());
            jsObject.put("q", OneSdkManager.getEncodedWsgBackup());
            jsObject.put("channel", "1");
            jsObject.put("appVersion", version);
            jsObject.put("userAgent", userAgent);
            jsObject.put("model", DeviceInfo.getModel());
            jsObject.put("recordTime", System.currentTimeMillis());
            jsObject.put("ddfp", SystemUtil.getIMEI(context));
            jsObject.put("lat", sdkParam.lat);
            jsObject.put("lng", sdkParam.lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsObject.toString();
    }

    @Override
    protected Class<DiAudioGuideResult> getResultClass() {
        return DiAudioGuideResult.class;
    }

    @Override
    protected GuideResponseResult parseResult(BaseInnerResult baseInnerResult) {
        return buildGuideResult((DiAudioGuideResult) baseInnerResult);
    }

    @Override
    protected Object getGuideRequestParam() {
        return buildGuideParam();
    }

    /**
     * Acts as a lower bound on recording length, and it is static and writable, so a change
     * affects every instance.
     */
    public static int defaultDuration = 5;

    /**
     * Stores the response for the later steps and always produces a list holding exactly one card.
     * guideViewColor must be non-null because its fields are read without a check.
     */
    protected GuideResponseResult buildGuideResult(DiAudioGuideResult result) {
        guideResult = result;
        GuideResponseResult detectCard = new GuideResponseResult();
        detectCard.cards = new LinkedList<>();

        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.algoModelSwitch = true;
        card.videoCompressRatio = 1;
        card.voicebroadcastSwitch = true;
        card.videoLength = defaultDuration;
        // The server duration is used only when it is longer than the default. With a default of
        // 5, a value of 8 gives 8, while 3 or a missing guideRecording gives 5.
        if (result.guideRecording != null && result.guideRecording.recordingDuration > defaultDuration) {
            card.videoLength = result.guideRecording.recordingDuration;
        }
        card.flashlightSwitch = false;

        card.typesetting = 2;
        card.viewColor = new GuideResponseResult.ViewColor();
        card.viewColor.themeColor = result.guideViewColor.themeColor;
        card.viewColor.gradientEndColor = result.guideViewColor.gradientEndColor;
        card.viewColor.gradientStartColor = result.guideViewColor.gradientStartColor;
        detectCard.cards.add(card);
        return detectCard;
    }

    @Override
    protected String getInstructionText(int stablecolor) {
        return OneSdkManager.getLocalizedString(R.string.onesdk_camera_instruction);
    }

    /**
     * Replaced on every createDetectListener call; onError and uploadRecording always act on the
     * most recent controller.
     */
    FaceAudioDetectPresenter audioController;

    /**
     * The view is built only once, from images in guideCopyWriting, which must be present. A new
     * controller is still created on each call and shares that same view.
     */
    @Override
    public DetectListener createDetectListener() {
        if (guideView == null) {
            guideView = new AudioDetectView();
            guideView.setImageUrls(guideResult.guideCopyWriting.image2, guideResult.guideCopyWriting.image3);
            guideView.setReadImageUrl(guideResult.guideCopyWriting.image4);
            guideView.setMaskListener(new AudioDetectView.MaskColorListener() {
                @Override
                public void onMaskColorChanged(int color) {
                    // The listener is looked up at the time of each colour change rather than
                    // captured once, and the change is dropped when none is set.
                    ProcessListener detectListener = getDetectListener();
                    if (detectListener != null) {
                        detectListener.onMaskColorChanged(color);
                    }
                }
            });
        }
        audioController = new FaceAudioDetectPresenter(this, guideResult, guideView);
        return audioController;
    }

    @Override
    public GuideView createGuideView(int instructionTextColor) {
        return new AudioGuideView();
    }

    /**
     * The returned presenter reads guideResult directly, so it relies on the guide response having
     * been parsed before bindView and the click handlers run.
     */
    @Override
    public GuidePresenter createGuidePresenter(FragmentActivity activity, BizParams bizParams) {
        return new BaseGuidePresenter(activity, bizParams) {

            @Override
            public void bindView(GuideComponent guideComponent) {
                component = guideComponent;
                component.setThemeColor(bizParams.config.viewColor);
                ((AudioGuideView) guideComponent).setGuideResult(guideResult);
                DiAudioGuideResult.Agreement agreement = guideResult.guideAgreement;
                DiAudioGuideResult.Recording recording = guideResult.guideRecording;
                // Encodes the agreement state as -1 when no agreement was sent, 1 when it is
                // checked by default and 0 otherwise.
                int needAgreement = agreement != null ? (agreement.defaultChecked ? 1 : 0) : -1;
                // A missing recording section is passed as an empty type string instead of null.
                getRecordPresenter().setRecordType(recording == null ? "" : recording.recordingGuideType, needAgreement);
            }

            @Override
            public void onAgreementClick() {
                // The record presenter is started before the agreement page opens. guideAgreement
                // must be non-null here.
                getRecordPresenter().onRecordStart();
                WebUtils.openUrl(context, guideResult.guideAgreement.agreementH5);
            }

            @Override
            public void onSignClick() {
                // Base sign handling runs first, then the signing request is sent in the
                // background.
                super.onSignClick();
                signAgreement();
            }

            @Override
            protected void onStateChange(DialogHelper.ButtonAction old, DialogHelper.ButtonAction now) {
                getButtonBar().setButtons(old, now);
            }

            @Override
            public void onFlashlightToggle() {
                getRecordPresenter().setFlashEnabled(component.isChecked() ? 0 : 1);
            }

            @Override
            public void onVoiceToggle() {
                getRecordPresenter().setSoundEnabled(component.isChecked() ? 0 : 1);
                // Recording starts only after the sound setting has been applied.
                startRecording();
            }
        };
    }

    /**
     * Sends the token, biz code and oneId to the agreement service. The outcome is only reported,
     * with the server's data code and message on success or the HTTP error on failure. The flow
     * does not wait for it.
     */
    private void signAgreement() {
        AudioSynParam param = new AudioSynParam();
        param.token = sdkParam.token;
        param.bizCode = sdkParam.bizCode;
        param.oneId = sdkParam.oneId;
        AgreementService service = new AgreementService(OneSdkManager.getAppContext());
        service.signAgreement(param, new AbsHttpCallback() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Assumes the service delivers an AudioSynResult whose data field is non-null.
                onSignSuccess((AudioSynResult) baseResult);
            }

            public void onSignSuccess(AudioSynResult baseResult) {
                buildBuryPoint().reportResult(baseResult.data.code, baseResult.data.message);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                buildBuryPoint().reportResult(errCode, errMsg);
            }
        });
    }

    @Override
    public DetectView createDetectView(int i) {
        return guideView;
    }

    @Override
    public DetectPresenter createDetectSession(FragmentActivity activity, BizParams bizParams, DetectListener detectListener) {
        return detectSession = new DetectSession(this, activity, bizParams, detectListener, this);
    }

    @Override
    public String getCompareUrl() {
        return OneSdkManager.buildUrl(RequestConfig.baseUrl + "/verification_voiceprint_compare");
    }

    @Override
    public void onStepChanged(int step) {
        // Marks recording as not ready before the base class handles the step; only a dispatched
        // success or an error sets it back to true.
        recordReady = false;
        super.onStepChanged(step);
    }

    @Override
    protected void handleFailure(BuryPoint bp, ErrorInfo info) {
        // Authentication-type failures that carry detail skip the base handling entirely. They are
        // reported with their detail only when a guide response exists, and are otherwise not
        // reported. All other failures go to the base class.
        if (ResultCode.AUTHENTICATION_TYPE.code == info.type && info.detail != null) {
            if (guideResult != null) {
                buildBuryPoint().reportFailure(info.errorCode, info.errorMessage, info.detail);
            }
        } else {
            super.handleFailure(bp, info);
        }
    }

    boolean recordReady = true;
    boolean trackingEnabled = true;
    long recordStartTime;

    @Override
    public void onRecordSuccess(final JSONObject data) {
        ToastHelper.showToast(OneSdkManager.getAppContext(), "录制成功");
        ThreadHelper.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordReady = true;
                dispatchResult(ResultCode.AUTHENTICATION_TYPE, data);
            }
        }, 1000);

    }

    @Override
    public void onError(final int errCode, final String errMsg, JSONObject data) {
        recordReady = true;

        buildBuryPoint().setErrorCode(errCode);
        buildBuryPoint().setResultCode(errCode);
        detectSession.getDialogHelper().showDialog(
            OneSdkManager.getLocalizedString(R.string.audio_fail_dialog_title),
            new SpannableString(errMsg),
            OneSdkManager.getLocalizedString(R.string.audio_fail_dialog_pos),
            new DialogHelper.ButtonAction() {
                @Override
                public void onClick() {
                    buildBuryPoint().reportRetry();
                    resetRecording();
                    audioController.restart();
                }
            },
            OneSdkManager.getLocalizedString(R.string.audio_fail_dialog_neg),
            new DialogHelper.ButtonAction() {
                @Override
                public void onClick() {
                    buildBuryPoint().reportCancel();
                    audioController.finishWithResult(new ResultCode(errCode, errMsg));
                }
            });
    }

    @Override
    protected void uploadRecording(int videoErrorCode, UploadCallback callback) {
        final FaceAudioDetectPresenter.UploadParam uploadParam = audioController.buildUploadParam();

        FaceBehaviorCollector.FrameInfo frame = uploadParam.faceResult;
        final Map<String, Object> param = new HashMap<>();
        param.put("oneId", sdkParam.oneId);
        param.put("bizCode", sdkParam.bizCode);
        param.put("token", sdkParam.token);
        param.put("modelVersion", "1.0.0");

        param.put("video1Timestamp", uploadParam.startTime);
        param.put("audio1Timestamp", uploadParam.audioTime);

        final Map<String, Object> info = new HashMap<>();
        // One key serves the whole upload: it protects both files and both images, and its encoded
        // form travels in dataJson under "sc". Changing any one of these uses breaks agreement
        // with the others.
        byte[] key = CryptoUtils.generateKey();
        info.put("sc", CryptoUtils.encodeKey(key));
        info.put("omega_oid", OmegaSDK.getOmegaId());
        info.put("sdkVersion", OneSdkManager.getSdkVersion());
        info.put("clientOS", "Android" + DeviceInfo.getOsVersion());
        info.put("channel", "1");
        info.put("appVersion", context != null ? DeviceInfo.getVersionName(context) : DeviceInfo.getDefaultVersion());
        info.put("q", OneSdkManager.getEncodedWsgBackup());

        final File audioFile = CryptoUtils.getFileForKey(uploadParam.audioDir, key);
        param.put("audio1", audioFile);

        final File videoFile = CryptoUtils.getFileForKey(uploadParam.audioFile, key);
        param.put("video1", videoFile);

        // Builds a JPEG from the frame the controller picked, passing 270 as the rotation
        // argument.
        final byte[] fullFaceImage = ImageUtils.toJpeg(frame.frameData, frame.frameIndex, frame.frameLength, 270);
        OneSdkManager.getDetectProcess().processData(fullFaceImage, getBizParams().waterMarking, null, new DataCallback() {

            @Override
            public void onSdkEvent(SdkEvent event) {
                callback.onResult(event);
            }

            @Override
            public void onData(DataCallback.DataResult result) {
                buildBuryPoint().reportUploadStart(sdkParam.oneId, System.currentTimeMillis());
                byte[] markImage;
                byte[] bestImage;
                // 加水印
                markImage = addWatermark(context, result.data, sdkParam.oneId);
                param.put("markImg", new ByteArrayBody(CryptoUtils.encrypt(markImage, key), "markImg"));
                param.put("mark", result.code);

                bestImage = addWatermark(context, fullFaceImage, sdkParam.oneId);
                param.put("bestImg1", new ByteArrayBody(CryptoUtils.encrypt(bestImage, key), "bestImg1"));
                JSONObject json = new JSONObject();
                try {
                    // If a put throws, the loop stops and dataJson keeps the entries added so far;
                    // the error is only logged.
                    for (Map.Entry<String, Object> entry : info.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                } catch (Throwable err) {
                    LogUtils.printError(err);
                }
                param.put("dataJson", json.toString());

                callback.onUpload(param);
            }
        });
        // File sizes are reported on the main thread independently of image processing, so this
        // may run before or after onUpload.
        ThreadHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                long audioFileSize = audioFile.length();
                long videoFileSize = videoFile.length();
                buildBuryPoint().reportFileSizes(audioFileSize, videoFileSize);
            }
        });
    }

    /**
     * Stamps a JSON text holding oneId and the current time in milliseconds. Null input comes back
     * as null, and any watermarking failure returns the original bytes without a watermark.
     */
    private byte[] addWatermark(Context context, byte[] imageData, String oneId) {
        if (imageData != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("si", oneId);
                json.put("ts", System.currentTimeMillis());
                String info = json.toString();
                imageData = WatermarkUtils.addWatermark(context, imageData, info);
            } catch (Throwable err) {
            }
        }
        return imageData;
    }
}
