package com.didi.safety.onesdk;

/**
 * How the camera of a collection runs: which camera, the Camera2 recorder or the legacy camera, whether frames
 * go through the detector (or raw to the business), the detector's algorithm and thresholds, and how the
 * recorded video is kept.
 */
public class DetectConfig {
    private boolean useCamera2;
    private boolean portrait = true;
    private int cameraId;
    private int previewMode;
    private boolean detectRequired = true;
    private boolean rawFrameMode;
    private String[] cameraNames;
    private int detectAlgorithm;
    private String detectParams;
    private float detectThreshold;
    private long detectDelay;
    private boolean checkFrameRate;
    private boolean lowQuality;
    private boolean encrypt;
    private String recordTime;

    public boolean isUseCamera2() {
        return useCamera2;
    }

    public void setUseCamera2(boolean useCamera2) {
        this.useCamera2 = useCamera2;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /** 0 the back camera, 1 the front camera. */
    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
    }

    public boolean isDetectRequired() {
        return detectRequired;
    }

    public void setDetectRequired(boolean detectRequired) {
        this.detectRequired = detectRequired;
    }

    public boolean isRawFrameMode() {
        return rawFrameMode;
    }

    public void setRawFrameMode(boolean rawFrameMode) {
        this.rawFrameMode = rawFrameMode;
    }

    public String[] getCameraNames() {
        return cameraNames;
    }

    public void setCameraNames(String[] cameraNames) {
        this.cameraNames = cameraNames;
    }

    public int getDetectAlgorithm() {
        return detectAlgorithm;
    }

    public void setDetectAlgorithm(int detectAlgorithm) {
        this.detectAlgorithm = detectAlgorithm;
    }

    public String getDetectParams() {
        return detectParams;
    }

    public void setDetectParams(String detectParams) {
        this.detectParams = detectParams;
    }

    public float getDetectThreshold() {
        return detectThreshold;
    }

    public void setDetectThreshold(float detectThreshold) {
        this.detectThreshold = detectThreshold;
    }

    /** Milliseconds after the preview opens before frames are detected. */
    public long getDetectDelay() {
        return detectDelay;
    }

    public void setDetectDelay(long detectDelay) {
        this.detectDelay = detectDelay;
    }

    public boolean isCheckFrameRate() {
        return checkFrameRate;
    }

    public void setCheckFrameRate(boolean checkFrameRate) {
        this.checkFrameRate = checkFrameRate;
    }

    public boolean isLowQuality() {
        return lowQuality;
    }

    public void setLowQuality(boolean lowQuality) {
        this.lowQuality = lowQuality;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
