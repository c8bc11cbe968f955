package com.didichuxing.security.ocr;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * Runs a capture for its {@link Host} (the capture page): the policies read the page's config and tell the
 * driver through it, and hand back the frame they keep for upload.
 */
public class DetectController {
    /** The capture page. */
    public interface Host {
        Config getConfig();

        void showMessage(String message, int code);

        void playSound(String assetName);

        boolean isInDetectRect(int normalWidth, int normalHeight, float x1, float y1, float x2, float y2);

        float computeScore(int normalWidth, int normalHeight, float x1, float y1, float x2, float y2);
    }

    /** Thresholds of the capture, as the server sets them for the card or car to take. */
    public static class Config {
        public int algoType;
        public String cardImgDesc;
        public boolean algoModelSwitch;
        public boolean screenModelSwitch;
        public float dectConf;
        public float toFarScore;
        public float toCloseScore;
        public float blurThreshold;
        public float reflectiveScore;
        public float screenLicenseScore;
    }

    /** A frame that passed the screen check, ranked by its screen score. */
    public static class Candidate {
        public final DetectResultBean result;
        public final byte[] yuvData;

        public Candidate(DetectResultBean result, byte[] yuvData) {
            this.result = result;
            this.yuvData = yuvData;
        }
    }

    private final Host host;
    private DetectResultBean keptResult;
    private byte[] keptImage;

    public DetectController(Host host) {
        this.host = host;
    }

    public Host getHost() {
        return host;
    }

    /** Keeps the frame to upload: the best one the policy has seen so far. */
    public void keepResult(DetectResultBean result, byte[] yuvData) {
        keptResult = result;
        keptImage = yuvData;
    }

    public DetectResultBean getKeptResult() {
        return keptResult;
    }

    public byte[] getKeptImage() {
        return keptImage;
    }
}
