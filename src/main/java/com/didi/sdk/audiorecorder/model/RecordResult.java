package com.didi.sdk.audiorecorder.model;

/** 一个录音分片及其上传结果 */
public class RecordResult {
    public final String filePath;
    public final long durationInMillis;
    public final boolean uploaded;

    public RecordResult(String filePath, long durationInMillis, boolean uploaded) {
        this.filePath = filePath;
        this.durationInMillis = durationInMillis;
        this.uploaded = uploaded;
    }
}
