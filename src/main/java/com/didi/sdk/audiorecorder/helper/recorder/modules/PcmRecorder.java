package com.didi.sdk.audiorecorder.helper.recorder.modules;

import com.didi.sdk.audiorecorder.helper.recorder.PcmPipeline;

/** PCM 录音器：开始/停止采集，采到的每帧交给绑定的消费者 */
public interface PcmRecorder extends PcmPipeline.ProcessModule, PcmPipeline.PcmConsumerBinder, PcmPipeline.ListenerAware {
}
