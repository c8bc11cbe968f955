package com.didi.sdk.audiorecorder;

/**
 * 一次录音所用的业务与采样参数。
 */
public class AudioRecordContext {
    public static final int SAMPLE_RATE = 16000;

    private final AudioRecordBizService bizService;

    public AudioRecordContext(AudioRecordBizService bizService) {
        this.bizService = bizService;
    }

    public AudioRecordBizService getBizService() {
        return bizService;
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }
}
