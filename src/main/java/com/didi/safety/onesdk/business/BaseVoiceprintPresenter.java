package com.didi.safety.onesdk.business;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkEvent;
import com.didi.safety.onesdk.business.base.BizParams;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectResult;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.guide.GuideComponent;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.util.ColorUtils;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.http.multipart.ByteArrayBody;
import com.didichuxing.dfbasesdk.thread.HandlerProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A voiceprint check on an activity: asks the gateway for the check's guide, shows the guide page, then the detect
 * page; when the detection has recorded the driver, the recording is uploaded to the compare path and the answer
 * (passed, or an error the business shows) is handled by the business; the end goes to the caller through
 * OneSdkManager. While the check runs it holds the microphone (OneSdkManager.isUploading()).
 */
public abstract class BaseVoiceprintPresenter implements BusinessOption {
    /** The gateway's answer for a passed step. */
    public static final int CODE_PASSED = 100000;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();

    protected final OneSdkParam sdkParam;
    private FragmentActivity activity;
    private BizParams bizParams;
    private View guidePage;
    private DetectPresenter session;
    private boolean finished;

    /** How the recording went up: the form to send, or the SDK event it failed with. */
    public interface UploadCallback {
        void onUpload(Map<String, Object> params);

        void onResult(SdkEvent event);
    }

    public BaseVoiceprintPresenter(OneSdkParam sdkParam) {
        this.sdkParam = sdkParam;
    }

    /** Starts the check on the activity. */
    public void start(FragmentActivity activity) {
        this.activity = activity;
        OneSdkManager.setSdkParam(sdkParam);
        OneSdkManager.uploading.set(true);
        post(getGuideUrl(), RequestBody.create(JSON, new Gson().toJson(getGuideRequestParam())), new Answer() {
            @Override
            void onAnswer(JsonObject answer) {
                onGuideAnswer(answer);
            }

            @Override
            void onFailure(IOException e) {
                handleFailure(buildBuryPoint(), new ErrorInfo(0, ResultCode.INNER_ERROR.code, e.toString(), null));
                dispatchResult(ResultCode.INNER_ERROR, null);
            }
        });
    }

    private void onGuideAnswer(JsonObject answer) {
        JsonObject data = answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data")
                : null;
        BaseInnerResult inner = data == null ? null : new Gson().fromJson(data, getResultClass());
        if (intOf(answer, "apiCode") != 200 || inner == null || inner.code != CODE_PASSED) {
            int code = inner != null ? inner.code : intOf(answer, "apiCode");
            String msg = inner != null ? inner.message : String.valueOf(answer.get("apiMsg"));
            handleFailure(buildBuryPoint(), new ErrorInfo(0, code, msg, null));
            dispatchResult(new ResultCode(code, msg), null);
            return;
        }
        GuideResponseResult guide = parseResult(inner);
        bizParams = new BizParams(activity, BIZ_TYPE.TYPE_AUDIO, guide.cards.get(0));
        if (isGuideRequired()) {
            showGuide();
        } else {
            startRecording();
        }
    }

    private void showGuide() {
        GuideResponseResult.ViewColor color = bizParams.config.viewColor;
        int instructionColor = ColorUtils.parseColor(color != null ? color.themeColor : null, Color.BLACK);
        GuideView guideView = createGuideView(instructionColor);
        GuidePresenter presenter = createGuidePresenter(activity, bizParams);
        guidePage = guideView.createView(activity, presenter);
        guideView.setInstructionText(getInstructionText(instructionColor));
        presenter.bindView((GuideComponent) guideView);
        activity.addContentView(guidePage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onStepChanged(0);
    }

    private void removeGuide() {
        if (guidePage != null && guidePage.getParent() instanceof ViewGroup) {
            ((ViewGroup) guidePage.getParent()).removeView(guidePage);
        }
        guidePage = null;
    }

    /** Leaves the guide for the detect page. */
    protected void startRecording() {
        removeGuide();
        DetectListener listener = createDetectListener();
        session = createDetectSession(activity, bizParams, listener);
        session.start();
    }

    /** Forgets the last recording's upload, for the driver to record again. */
    protected void resetRecording() {
        if (bizParams != null) {
            bizParams.setDetectResult(new DetectResult());
        }
    }

    /** The detection recorded the driver: the recording goes up to the compare path. */
    public void onDetectSuccess(DetectResult result) {
        uploadRecording(result != null ? result.videoErrorCode : 0, new UploadCallback() {
            @Override
            public void onUpload(Map<String, Object> params) {
                compare(params);
            }

            @Override
            public void onResult(SdkEvent event) {
                onCompareFailed(new ErrorInfo(ResultCode.AUTHENTICATION_TYPE.code, event.code, event.message, null));
            }
        });
    }

    private void compare(Map<String, Object> params) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                form.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            } else if (value instanceof ByteArrayBody) {
                ByteArrayBody body = (ByteArrayBody) value;
                form.addFormDataPart(entry.getKey(), body.getFileName(), body.toRequestBody());
            } else if (value != null) {
                form.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        post(getCompareUrl(), form.build(), new Answer() {
            @Override
            void onAnswer(JsonObject answer) {
                JSONObject data = null;
                try {
                    data = answer.has("data") && answer.get("data").isJsonObject()
                            ? new JSONObject(answer.getAsJsonObject("data").toString()) : null;
                } catch (Throwable ignored) {
                }
                int apiCode = intOf(answer, "apiCode");
                int code = data != null ? data.optInt("code", apiCode) : apiCode;
                if (apiCode == 200 && code == CODE_PASSED) {
                    onRecordSuccess(data);
                } else {
                    String msg = data != null ? data.optString("message") : String.valueOf(answer.get("apiMsg"));
                    onCompareFailed(new ErrorInfo(ResultCode.AUTHENTICATION_TYPE.code, code, msg, data));
                }
            }

            @Override
            void onFailure(IOException e) {
                onCompareFailed(new ErrorInfo(ResultCode.INNER_ERROR.code, ResultCode.INNER_ERROR.code,
                        e.toString(), null));
            }
        });
    }

    private void onCompareFailed(ErrorInfo info) {
        handleFailure(buildBuryPoint(), info);
        onError(info.errorCode, info.errorMessage, info.detail);
    }

    protected void handleFailure(BuryPoint bp, ErrorInfo info) {
        bp.reportFailure(info.errorCode, info.errorMessage, info.detail);
    }

    public void onStepChanged(int step) {
        buildBuryPoint().trackEvent("onesdk_audio_step", String.valueOf(step));
    }

    /** The check ends: its pages close and the caller gets the result. */
    @Override
    public void dispatchResult(ResultCode code, JSONObject data) {
        if (finished) {
            return;
        }
        finished = true;
        removeGuide();
        if (session != null) {
            session.finish();
        }
        OneSdkManager.reportCollectResult(code, data);
    }

    protected BizParams getBizParams() {
        return bizParams;
    }

    /** The running detect page, told of the page's colours. */
    protected ProcessListener getDetectListener() {
        return session instanceof ProcessListener ? (ProcessListener) session : null;
    }

    private abstract static class Answer {
        abstract void onAnswer(JsonObject answer);

        abstract void onFailure(IOException e);
    }

    private static void post(String url, RequestBody body, final Answer answer) {
        Request request = new Request.Builder().url(url).post(body).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HandlerProvider.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final JsonObject json;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (final Throwable e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                } finally {
                    response.close();
                }
                HandlerProvider.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(json);
                    }
                });
            }
        });
    }

    private static int intOf(JsonObject json, String key) {
        try {
            return json.get(key).getAsInt();
        } catch (Throwable e) {
            return -1;
        }
    }

    public abstract String getBurialPointUrl();

    public abstract BuryPoint buildBuryPoint();

    protected abstract String getGuideUrl();

    protected abstract boolean isAgreementRequired();

    protected abstract boolean isGuideRequired();

    protected abstract Class<? extends BaseInnerResult> getResultClass();

    protected abstract GuideResponseResult parseResult(BaseInnerResult baseInnerResult);

    protected abstract Object getGuideRequestParam();

    protected abstract String getInstructionText(int instructionColor);

    public abstract DetectListener createDetectListener();

    public abstract GuideView createGuideView(int instructionTextColor);

    public abstract GuidePresenter createGuidePresenter(FragmentActivity activity, BizParams bizParams);

    public abstract DetectPresenter createDetectSession(FragmentActivity activity, BizParams bizParams,
                                                        DetectListener detectListener);

    public abstract String getCompareUrl();

    public abstract void onRecordSuccess(JSONObject data);

    public abstract void onError(int errCode, String errMsg, JSONObject data);

    protected abstract void uploadRecording(int videoErrorCode, UploadCallback callback);
}
