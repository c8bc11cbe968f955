/*
 * Holds the guide configuration for the audio flow, grouped into five nested sections: face
 * steadiness and upload settings, recording timing and volume checks, agreement page text, guide
 * copy and images, and theme colors. Only plain public fields and initial values are defined. No
 * method here reads them except Steady.toString.
 */
package com.didi.security.diaudio.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

import java.io.Serializable;

public class DiAudioGuideResult extends BaseInnerResult {

    public Steady steady;
    public Recording guideRecording;
    public Agreement guideAgreement;
    public CopyWriting guideCopyWriting;
    public ViewColor guideViewColor;

    public static class Steady implements Serializable {
        /**
         * These flags are typed as String, so their values stay as text rather than being parsed
         * to booleans here.
         */
        public String isNeedOffset;
        /**
         * 是否上传数据
         */
        public String isUpload;
        public String isFaceActionData;
        public String isFaceKeyPointsData;
        public String isFaceKeyBufferInterval;
        public String isFaceKeyPointsInterval;
        public String isFaceBufferData;
        public String isFaceBehaviorData;
        public String faceBehaviorDataMaxLength;

        public float offsety;
        public float maxRatios;
        public float minRatios;
        public float satisfyRatios;
        /**
         * The initial values of -1 and 60 stand whenever nothing assigns these fields.
         */
        public float retryTimes = -1;
        public float timeLimit =60;

        @Override
        public String toString() {
            // Prints only isNeedOffset, isUpload and retryTimes; the other fields are left out of
            // log output.
            return "Steady{" +
                    "isNeedOffset =" + isNeedOffset +
                    ", isUpload=" + isUpload +
                    ", retryTimes = " + retryTimes +
                    '}';
        }
    }

    public static class Recording implements Serializable {
        /**
         * No units are fixed here for the interval, duration and timeout values.
         */
        public String recordingGuideType;
        /**
         * 录音中的人脸识别时间间隔
         */
        public int recordingFaceCheckInterval;
        /**
         * 录音中人脸识别间隔期间的人脸检测时长
         */
        public int recordingFaceDetectionDuration;
        /**
         * 录音时语音音量检测的间隔时长
         */
        public int recordingVolumeCheckInterval;
        /**
         * 录音时语音音量检测的响度
         */
        public int recordingVolumeCheckDecibel;
        /**
         * 录音时语音音量检测的比例
         */
        public float recordingVolumeCheckProportion;
        /**
         * 录音时间(需录制语音时长)
         */
        public int recordingDuration;
        /**
         * 录音超时时间
         */
        public int recordingTimeout;
        public String recordingCopyWriting;
    }

    public static class ViewColor {
        /**
         * The defaults are hex color strings, kept whenever nothing assigns these fields.
         */
        public String themeColor = "#FF7E33";
        public String gradientStartColor = "#FF5303";
        public String gradientEndColor = "#FF9143";
    }

    public static class CopyWriting implements Serializable {
        public String title1;
        public String title2;
        public String title3;
        public String title4;
        public String image1;
        public String image2;
        public String image3;
        public String image4;
    }

    public static class Agreement implements Serializable {
        public String agreementH5;
        public String agreementTitle;
        public String agreementExplanation;
        /**
         * defaultChecked is false unless assigned.
         */
        public boolean defaultChecked;
    }


}
