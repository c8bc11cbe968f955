/*
 * Judges each frame from a door-god detection model against configured thresholds, records the
 * outcome in `state`, and turns that state into a tip message, a sound and a numeric code.
 * `checkDetection` runs `evaluateDetection`, which sets `state` and bumps the fail, blur or
 * reflect counters. `isValid`, `getStateMessage` and `getStateCode` only read `state`, so they
 * reflect the last evaluated frame. `updateCandidates` keeps the two best frames by screen score,
 * and `cacheFrame` buffers frames in power-optimize mode to keep the best of three by quality.
 * `reset` clears the counters that `getFailMessage` later weighs.
 */
package com.didichuxing.security.ocr.doorgod;

import static com.didi.safety.onesdk.language.LanguageUtils.getLocalizedString;

import android.graphics.Bitmap;

import com.didi.safety.onesdk.utils.BitmapUtils;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.security.ocr.DetectController;
import com.didichuxing.security.ocr.DetectPolicy;
import com.didichuxing.security.ocr.R;

public class DoorGodDetectPolicy extends DetectPolicy {

    /**
     * Previous and current buffered frames used only by `cacheFrame`; each bean is paired with the
     * image bytes beside it.
     */
    private DetectResultBean prevBean;
    private byte [] prevImageBytes;
    private DetectResultBean currentBean;
    private byte [] currentImageBytes;
    /**
     * One of the STATE_* values, written only by `evaluateDetection` and read by the validity,
     * message and code getters.
     */
    private int state;
    /**
     * Counts frames rejected for any reason other than blur or reflection; blur and reflection
     * have their own counters below.
     */
    private int failCount;
    private int reflectCount;
    private int blurCount;
    /**
     * Position score of the last frame that passed every quality check, compared with the too-far
     * and too-close limits.
     */
    private float score;
    /**
     * Highest license score seen by `updateCandidates` since the last `showTip`, including frames
     * that fell below the acceptance threshold.
     */
    private float maxLicenseScore;

    /**
     * Internal state values; `getStateCode` maps them to a different set of outward codes.
     */
    private final int STATE_EMPTY = 0;
    private final int STATE_VALID = 1;
    private final int STATE_WRONG_LABEL = 2;

    private final int STATE_NOT_IN_RECT = 3;

    private final int STATE_TOO_FAR = 4;
    private final int STATE_TOO_CLOSE = 5;


    private final int STATE_BLURRY = 6;
    private final int STATE_REFLECTIVE = 7;

    private final int STATE_TOO_DARK = 8;

    private final int STATE_NO_DOOR = 9;

    public DoorGodDetectPolicy(DetectController controller) {
        super(controller);

    }

    @Override
    public void showTip() {
        // Starting a new tip restarts license-score tracking for the next round of candidates.
        maxLicenseScore = 0;
        // Car types show their prompt without a sound, while taxi and card types also play a
        // prompt sound.
        if(isCarAlgo()){
            controller.getHost().showMessage(getLocalizedString(R.string.safety_onesdk_please_place_car_in_detect_rect), 0);
        } else if(isTaxiAlgo()) {
            controller.getHost().showMessage(getLocalizedString(R.string.safety_god_taxi_capture_require), 0);
            controller.getHost().playSound("safe_god_sound_collectpg_focus.mp3");
        } else {
            controller.getHost().showMessage(getLocalizedString(R.string.safety_onesdk_ocr_detect_please) + controller.getHost().getConfig().cardImgDesc + getLocalizedString(R.string.safety_onesdk_ocr_detect_tip), 0);
            controller.getHost().playSound("safety_god_sound_pos_not_centered.mp3");
        }
    }

    @Override
    public boolean isAlgoModelDisabled() {
        return !controller.getHost().getConfig().algoModelSwitch;
    }

    @Override
    public boolean checkDetection(DetectResultBean detectResultBean, int normalWidth, int normalHeight, boolean powerOptimize) {
        // When any of the five result parts is missing, the frame is not evaluated and `state`
        // keeps the value from the previous frame.
        if(detectResultBean == null
                || detectResultBean.doorGodResultBean == null
                || detectResultBean.doorGodResultBean.detection_result == null
                || detectResultBean.doorGodResultBean.quality_result == null
                || detectResultBean.doorGodResultBean.screen_result == null) {
            return true;
        }

        evaluateDetection(detectResultBean, normalWidth, normalHeight, powerOptimize);

        return false;
    }

    private void evaluateDetection(DetectResultBean detectResultBean, int normalWidth, int normalHeight, boolean powerOptimize) {
        // An empty detection array yields STATE_EMPTY without counting a failure, unlike the
        // negative-label case below.
        if(detectResultBean == null
                || detectResultBean.doorGodResultBean == null
                || detectResultBean.doorGodResultBean.detection_result == null
                || detectResultBean.doorGodResultBean.detection_result.length <= 0) {
            state = STATE_EMPTY;
            return;
        }

        DoorGodResultBean doorGodResultBean = detectResultBean.doorGodResultBean;

        // Checks run in order and the first match wins, so a frame that is both wrong-label and
        // blurry reports only the wrong label; only the first detection entry is examined.
        if(doorGodResultBean.detection_result[0].label < 0){
            state = STATE_EMPTY;
            failCount++;
        }else if(doorGodResultBean .detection_result[0].label != controller.getHost().getConfig().algoType) {
            state = STATE_WRONG_LABEL;
            failCount++;
        } else if(isCarAlgo() && doorGodResultBean.outLook_result != null
                && doorGodResultBean.outLook_result.prob_closedoor > 0.99) {
            state = STATE_NO_DOOR;
            failCount++;
        }else if(isCarAlgo() && doorGodResultBean.outLook_result != null
                && doorGodResultBean.outLook_result.prob_dark > 0.99) { // C1暗环境
            state = STATE_TOO_DARK;
            failCount++;
        } else if(isDetectionUnreliable(doorGodResultBean, powerOptimize)) {
            state = STATE_EMPTY;
            failCount++;
        } else if (!controller.getHost().isInDetectRect(normalWidth, normalHeight,
                doorGodResultBean.detection_result[0].x1, doorGodResultBean.detection_result[0].y1,
                doorGodResultBean.detection_result[0].x2, doorGodResultBean.detection_result[0].y2)) {
            state = STATE_NOT_IN_RECT;
            failCount++;
        } else if (isBlurry(doorGodResultBean)) {
            state = STATE_BLURRY;
            blurCount++;
        } else if (isReflective(doorGodResultBean)) {
            state = STATE_REFLECTIVE;
            reflectCount++;
        } else {
            score = controller.getHost().computeScore(normalWidth, normalHeight,
                    doorGodResultBean.detection_result[0].x1, doorGodResultBean.detection_result[0].y1,
                    doorGodResultBean.detection_result[0].x2, doorGodResultBean.detection_result[0].y2);
            // Both limits are inclusive: with toFarScore 0.3 and toCloseScore 0.9, a score of 0.3
            // is too far, 0.9 is too close and 0.5 is valid.
            if (score <= controller.getHost().getConfig().toFarScore) {
                state = STATE_TOO_FAR;
                failCount++;
            } else if (score >= controller.getHost().getConfig().toCloseScore) {
                state = STATE_TOO_CLOSE;
                failCount++;
            } else {
                state = STATE_VALID;
            }
        }
    }


    @Override
    public boolean isValid(DetectResultBean detectResultBean, int normalWidth, int normalHeight) {
        // Ignores its arguments and answers only from the last evaluation.
        return STATE_VALID == state;
    }

    @Override
    public String getStateMessage(DetectResultBean detectResultBean, int normalWidth, int normalHeight) {
        // Several branches play a sound on every call, so calling this repeatedly for one frame
        // repeats the sound; STATE_VALID matches no case and returns null.
        switch (state) {
            case STATE_EMPTY:
                return isCarAlgo() ? getLocalizedString(R.string.safety_onesdk_please_place_car_in_detect_rect) : getLocalizedString(R.string.safety_onesdk_please_adjust_card);

            case STATE_WRONG_LABEL:
                // The wrong-label sound plays only for algoType 3 or 5; other types get just the
                // text.
                if(3 == controller.getHost().getConfig().algoType){
                    controller.getHost().playSound("safety_god_sound_wrong_label_x1.mp3");
                }else if (5 == controller.getHost().getConfig().algoType){
                    controller.getHost().playSound("safety_god_sound_wrong_label_x2.mp3");
                }
                return isCarAlgo() ? getLocalizedString(R.string.safety_onesdk_detection_error_msg_car) : getLocalizedString(R.string.safety_onesdk_detection_wrong_card);

            case STATE_NOT_IN_RECT:
                return isCarAlgo() ? getLocalizedString(R.string.safety_onesdk_confirm_car_in_detect_rect) : getLocalizedString(R.string.safety_onesdk_please_adjust_card);

            case STATE_TOO_FAR:
                controller.getHost().playSound("safety_god_sound_too_far.mp3");
                return getLocalizedString(R.string.safety_onesdk_too_far);

            case STATE_TOO_CLOSE:
                controller.getHost().playSound("safety_god_sound_too_close.mp3");
                return getLocalizedString(R.string.safety_onesdk_too_close);

            case STATE_BLURRY:
                controller.getHost().playSound("safety_god_sound_no_good_quality_b.mp3");
                return getLocalizedString(R.string.safety_onesdk_image_too_blur);

            case STATE_REFLECTIVE:
                controller.getHost().playSound("safety_god_sound_no_good_quality_r.mp3");
                return getLocalizedString(R.string.safety_onesdk_image_reflect_light);

            case STATE_TOO_DARK:
                controller.getHost().playSound("safety_god_sound_no_good_quality_c1_toodark.mp3");
                return getLocalizedString(R.string.safety_onesdk_please_place_in_bright);

            case STATE_NO_DOOR:
                controller.getHost().playSound("safety_god_sound_no_good_quality_c1_nocarnodoor.mp3");
                return getLocalizedString(R.string.safety_onesdk_please_opendoor);

        }
        return null;
    }

    @Override
    public int getStateCode(DetectResultBean detectResultBean, int normalWidth, int normalHeight) {
        // STATE_EMPTY and STATE_VALID share code 10 through the default branch.
        switch (state) {
            case STATE_WRONG_LABEL:
                return 1;

            case STATE_NOT_IN_RECT:
                return 5;

            case STATE_TOO_FAR:
                return 3;

            case STATE_TOO_CLOSE:
                return 2;

            case STATE_BLURRY:
                return 8;

            case STATE_REFLECTIVE:
                return 9;

            case STATE_TOO_DARK:
                return 12;

            case STATE_NO_DOOR:
                return 11;

            default:
                return 10;

        }
    }

    @Override
    public DetectController.Candidate[] updateCandidates(DetectController.Candidate[] candidates, DetectResultBean detectResultBean, byte [] yuvData) {
        // Slot 0 holds the highest screen score and slot 1 the second; a non-null array is updated
        // in place and must have two slots.
        if(yuvData == null || detectResultBean == null || detectResultBean.doorGodResultBean == null || detectResultBean.doorGodResultBean.screen_result == null){
            return candidates;
        }

        // The maximum is raised before the threshold test, so frames that are then rejected still
        // count toward it.
        if (detectResultBean.doorGodResultBean.screen_result.license_score > maxLicenseScore){
            maxLicenseScore = detectResultBean.doorGodResultBean.screen_result.license_score;
        }
        if (detectResultBean.doorGodResultBean.screen_result.license_score < controller.getHost().getConfig().screenLicenseScore){
            return candidates;
        }

        // Only frames with a non-null screen_result get stored, which keeps the score reads on
        // stored candidates below from hitting null.
        if(candidates == null){
            candidates = new DetectController.Candidate[]{new DetectController.Candidate(detectResultBean, yuvData), null};
        } else if(candidates[0] == null){
            candidates[0] = new DetectController.Candidate(detectResultBean, yuvData);
        } else {
            // A tie with slot 0 displaces it, while slot 1 is replaced only on a strictly higher
            // score; with slots at 0.8 and 0.5, a new 0.9 shifts 0.8 down and drops 0.5, while a
            // new 0.6 replaces 0.5.
            if (detectResultBean.doorGodResultBean.screen_result.screen_score >= candidates[0].result.doorGodResultBean.screen_result.screen_score){
                candidates[1] = candidates[0];
                candidates[0] = new DetectController.Candidate(detectResultBean, yuvData);
            } else if(candidates[1] == null){
                candidates[1] = new DetectController.Candidate(detectResultBean, yuvData);
            } else if (detectResultBean.doorGodResultBean.screen_result.screen_score > candidates[1].result.doorGodResultBean.screen_result.screen_score){
                candidates[1] = new DetectController.Candidate(detectResultBean, yuvData);
            }
        }

        return candidates;
    }

    @Override
    public float getMaxLicenseScore() {
        return maxLicenseScore;
    }

    @Override
    public boolean isBetterQuality(DetectResultBean oldResult, DetectResultBean newResult) {
        // True when the new result has a quality score and the old one lacks it or has a strictly
        // lower prob_qualityCar; equal scores return false.
        if(newResult == null || newResult.doorGodResultBean == null || newResult.doorGodResultBean.quality_result == null) {
            return false;
        }
        return oldResult == null || oldResult.doorGodResultBean == null || oldResult.doorGodResultBean.quality_result == null
                || oldResult.doorGodResultBean.quality_result.prob_qualityCar < newResult.doorGodResultBean.quality_result.prob_qualityCar;
    }

    @Override
    public void reset() {
        // `state` and maxLicenseScore are left untouched; only the three counters restart.
        reflectCount = 0;
        blurCount = 0;
        failCount = 0;

        controller.getHost().playSound("safety_god_sound_step_recognize.mp3");
    }

    @Override
    public boolean cacheFrame(boolean powerOptimize, DetectResultBean detectResultBean, byte[] yuvData) {
        // Leaving power-optimize mode drops any half-filled buffer so a later run starts from an
        // empty window.
        if(!powerOptimize) {
            prevBean = null;
            currentBean = null;
            prevImageBytes = null;
            currentImageBytes = null;
            return false;
        }

        // The first two calls only fill the buffer and return true; the third call decides and
        // empties it.
        if(currentBean == null){
            currentBean = detectResultBean;
            currentImageBytes = yuvData;
            return true;
        }

        if (prevBean == null) {
            prevBean = currentBean;
            prevImageBytes = currentImageBytes;
            currentBean = detectResultBean;
            currentImageBytes = yuvData;
            return true;
        }

        // `isBetterQuality(new, current)` asks whether current beats the new frame, so current is
        // kept only when it strictly beats both others, and prev likewise. When the newest frame
        // is best or scores tie, nothing is kept, and the third frame itself is never buffered.
        if (isBetterQuality(detectResultBean, currentBean) && isBetterQuality(prevBean, currentBean)) {
            controller.keepResult(currentBean, currentImageBytes);
        } else if(isBetterQuality(detectResultBean, prevBean) && isBetterQuality(currentBean, prevBean)) {
            controller.keepResult(prevBean, prevImageBytes);
        }

        prevBean = null;
        currentBean = null;
        prevImageBytes = null;
        currentImageBytes = null;
        return false;
    }

    @Override
    public boolean shouldCheckScreen(int size) {
        // True only while size is below 2 and the screen model switch is on.
        return 2 > size && controller.getHost().getConfig().screenModelSwitch;
    }

    @Override
    public String getFailMessage() {
        // Car types always get one fixed message; other types pick by the largest counter.
        if(isCarAlgo()) {
            return getLocalizedString(R.string.safety_onesdk_car_fail_dialog_msg);
        } else {
            // Ties favour blur, while reflection must strictly exceed blur: blur 3, reflect 3,
            // fail 1 gives the blur message, and blur 1, reflect 2, fail 5 gives the mismatch
            // message.
            if(blurCount >= reflectCount && blurCount >= failCount){
                return getLocalizedString(R.string.safety_onesdk_message_blur);
            } else if(reflectCount > blurCount && reflectCount >= failCount) {
                return getLocalizedString(R.string.safety_onesdk_message_reflect);
            } else {
                return getLocalizedString(R.string.safety_onesdk_message_not_match);
            }

        }
    }

    @Override
    public int getReflectCount() {
        return reflectCount;
    }

    @Override
    public int getBlurCount() {
        return blurCount;
    }

    @Override
    public int getFailCount() {
        return failCount;
    }

    @Override
    public void showUploadTip() {
        int type = controller.getHost().getConfig().algoType;
        // Types 8 and 88 each have their own upload sound, checked before the taxi and default
        // sounds.
        if (8 == type) {
            controller.getHost().playSound("safety_god_sound_step_upload_c1.mp3");
        } else if (88 == type) {
            controller.getHost().playSound("safety_god_sound_step_upload_c2.mp3");
        } else if (isTaxiAlgo()) {
            controller.getHost().playSound("safe_god_sound_uploadpg.mp3");
        } else {
            controller.getHost().playSound("safety_god_sound_step_upload.mp3");
        }
    }

    @Override
    public Bitmap cropDetectRect(Bitmap picBitmap, Bitmap previewBitmap, DetectResultBean resultBean) {
        // Falls back to the preview bitmap when the result has no detection, and otherwise crops
        // the full picture to the first detection box.
        Bitmap cropBitmap = previewBitmap;
        if (resultBean != null && resultBean.doorGodResultBean != null && resultBean.doorGodResultBean.detection_result != null) {
            DoorGodDetectBean doorGodDetectBean = resultBean.doorGodResultBean.detection_result[0];
            cropBitmap = BitmapUtils.crop(picBitmap, doorGodDetectBean.x1, doorGodDetectBean.y1, doorGodDetectBean.x2, doorGodDetectBean.y2);
        }
        return cropBitmap;
    }

    private boolean isDetectionUnreliable(DoorGodResultBean doorGodResultBean, boolean powerOptimize){
        // Confidence at or below 0.2 always fails. Below the configured dectConf it fails unless
        // power-optimize is on, the type is supported and prob_qualityCar exceeds 0.99. For
        // example, with dectConf 0.6, a prob of 0.5, type 3 and quality 0.995, the frame is
        // accepted.
        if(doorGodResultBean.detection_result[0].prob <= 0.2) {
            return true;
        }
        if(doorGodResultBean.detection_result[0].prob < controller.getHost().getConfig().dectConf) {
            if(powerOptimize) {
                // `checkDetection` has already rejected a null quality_result, so this read is not
                // guarded.
                return !(isSupportedAlgo() && doorGodResultBean.quality_result.prob_qualityCar > 0.99);
            }
            return true;
        }
        return false;
    }

    private boolean isSupportedAlgo() {
        int type = controller.getHost().getConfig().algoType;
        // Car types 8 and 88 are not listed here, so the blur, reflection and quality override
        // checks never fire for them.
        return 6 == type || 7 == type || 1 == type || 2 == type ||3 == type || 4 == type;
    }

    private boolean isBlurry(DoorGodResultBean doorGodResultBean){
        if(doorGodResultBean.quality_result == null) {
            return false;
        }
        // 模糊度大，或者模糊度大于反光度
        return isSupportedAlgo()
                && ((doorGodResultBean.quality_result.prob_blurCar > controller.getHost().getConfig().blurThreshold)
                || (doorGodResultBean.quality_result.prob_qualityCar < 0.05 && doorGodResultBean.quality_result.prob_blurCar > doorGodResultBean.quality_result.prob_reflectiveCar));
    }

    private boolean isReflective(DoorGodResultBean doorGodResultBean){
        if(doorGodResultBean.quality_result == null) {
            return false;
        }
        // 反光度大，或者反光度大于模糊度
        return isSupportedAlgo()
                && ((doorGodResultBean.quality_result.prob_reflectiveCar > controller.getHost().getConfig().reflectiveScore)
                || (doorGodResultBean.quality_result.prob_qualityCar < 0.05 && doorGodResultBean.quality_result.prob_reflectiveCar > doorGodResultBean.quality_result.prob_blurCar));
    }

    private boolean isCarAlgo(){
        int type = controller.getHost().getConfig().algoType;
        return 8 == type || 88 == type;
    }

    private boolean isTaxiAlgo(){
        int type = controller.getHost().getConfig().algoType;
        return 11 == type || 10 == type;
    }

    @Override
    public int getType() {
        // Returns the constant 1 for this policy.
        return 1;
    }
}
