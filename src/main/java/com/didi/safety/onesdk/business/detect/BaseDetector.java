package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.base.BusinessContext;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

/**
 * A detection run on a detect page (its host): started, stopped and retried by the page, handed the frames with
 * the detector's answers, and ending the page with its result. Back asks the driver whether to leave.
 */
public abstract class BaseDetector implements DetectListener {
    protected DetectController host;

    @Override
    public void attach(DetectController host) {
        this.host = host;
    }

    protected BusinessContext getBusinessContext() {
        return host.getBusinessContext();
    }

    @Override
    public void start() {
        startDetect();
    }

    @Override
    public void stop() {
        stopDetect();
    }

    @Override
    public void retry() {
        restart();
    }

    public void restart() {
        stopDetect();
        startDetect();
    }

    /** Plays the voice prompt of the scene. */
    public void play(String scene) {
        getBusinessContext().playVoice(scene);
    }

    @Override
    public void onBack() {
        if (isCancelable() && getBusinessContext().isCancelable()) {
            host.getDialog().show();
        }
    }

    protected void dispatchResult(ResultCode code, JSONObject data) {
        host.finishWithResult(code, data);
    }

    protected abstract void startDetect();

    protected abstract void stopDetect();

    protected abstract DetectModel[] getDetectModels();

    @Override
    public abstract void onFrame(DetectResultBean resultBean, byte[] imgData, int width, int height);

    public abstract int getCardType(GuideResponseResult.Card card);

    public abstract boolean isFaceRequired();

    public abstract boolean isAudioOnly();

    public abstract boolean isCancelable();
}
