/*
 * Holds one report item's local extras, such as a description and the paths of a screenshot,
 * gallery image, video and audio recording. Its final flags are fixed once in the constructor from
 * string codes, while the attachment fields stay mutable for later filling.
 */
package com.didi.sdk.keyreport.reportparameter.extra;

/**
 * 发生本地化变化的信息，比如本地图片，本地文案信息。
 */
public class ItemExtraInfo extends ReportParamBase {
    public static final int  STATUS_UNKNOWN = -1;
    public static final int  STATUS_OK = 0;

    /**
     * Starts at STATUS_UNKNOWN (-1) until a status, such as STATUS_OK (0), is assigned.
     */
    public int type = STATUS_UNKNOWN;//上传进度
    public String description;//补充描述
    public String screenShotImagePath;//截图
    public String galleryImagePath;//本地图片
    public String  videoPath;//本地视频

    public String recordAudioPath;//录音
    public String reportId;
    public final boolean mustScreenShot;//是否必须截屏
    public final boolean driverNeedUpdateToast;//版本号太低
    public final boolean needMoreInfo;//补充录音，截图，本地图片，描述
    public final boolean needRecordAudio;//录音
    public final boolean needVideo;//视频
    public final boolean mustWriteMessage;

    /**
     * Each flag is true only for an exact string match, so null or any other code yields false;
     * mcategoryType selects at most one of four flags, e.g. "2" sets only needRecordAudio, while
     * "5" sets none.
     */
    public ItemExtraInfo(String mustScreenShot, String mcategoryType, String mustWriteMessage) {
        this.mustScreenShot = "1".equals(mustScreenShot);
        driverNeedUpdateToast = "1".equals(mcategoryType);
        needMoreInfo = "0".equals(mcategoryType);
        needRecordAudio = "2".equals(mcategoryType);
        needVideo = "3".equals(mcategoryType);
        this.mustWriteMessage = "1".equals(mustWriteMessage);
    }

    @Override
    public String toString() {
        // The text leaves out type, videoPath, needRecordAudio and needVideo.
        return "ItemExtraInfo{" +
                "mDescription='" + description + '\'' +
                ", mScreenShotImagePath='" + screenShotImagePath + '\'' +
                ", mGalleryImagePath='" + galleryImagePath + '\'' +
                ", mRecordAudioPath='" + recordAudioPath + '\'' +
                ", mReportId='" + reportId + '\'' +
                ", mustScreenShot=" + mustScreenShot +
                ", driverNeedUpdateToast=" + driverNeedUpdateToast +
                ", needMoreInfo=" + needMoreInfo +
                ", mustWriteMessage=" + mustWriteMessage +
                '}';
    }
}
