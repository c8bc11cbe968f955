package com.didichuxing.security.ocr;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * The rules of one kind of capture (document, car, door-god): how a detector frame is judged, which frames are
 * kept and what the driver is told. The {@link DetectController} runs it.
 */
public abstract class DetectPolicy {
    protected final DetectController controller;

    public DetectPolicy(DetectController controller) {
        this.controller = controller;
    }

    public abstract void showTip();

    public abstract boolean isAlgoModelDisabled();

    /** @return true when the frame has no result to judge */
    public abstract boolean checkDetection(DetectResultBean detectResultBean, int normalWidth, int normalHeight,
            boolean powerOptimize);

    public abstract boolean isValid(DetectResultBean detectResultBean, int normalWidth, int normalHeight);

    public abstract String getStateMessage(DetectResultBean detectResultBean, int normalWidth, int normalHeight);

    public abstract int getStateCode(DetectResultBean detectResultBean, int normalWidth, int normalHeight);

    public abstract DetectController.Candidate[] updateCandidates(DetectController.Candidate[] candidates,
            DetectResultBean detectResultBean, byte[] yuvData);

    public abstract float getMaxLicenseScore();

    public abstract boolean isBetterQuality(DetectResultBean oldResult, DetectResultBean newResult);

    public abstract void reset();

    public abstract boolean cacheFrame(boolean powerOptimize, DetectResultBean detectResultBean, byte[] yuvData);

    public abstract boolean shouldCheckScreen(int size);

    public abstract String getFailMessage();

    public abstract int getReflectCount();

    public abstract int getBlurCount();

    public abstract int getFailCount();

    public abstract void showUploadTip();

    public abstract Bitmap cropDetectRect(Bitmap picBitmap, Bitmap previewBitmap, DetectResultBean resultBean);

    public abstract int getType();
}
