package com.didi.sdk.audiorecorder.helper.recorder;

/** 录音数据的旁路消费：16k PCM 数据的提供方与消费方 */
public interface Supporter {

    interface Pcm16kProvider {
        void bind(Pcm16kConsumer consumer);

        void unbind(Pcm16kConsumer consumer);
    }

    interface Pcm16kConsumer {
        void onPcm16kFeed(byte[] bytes, int length);

        void setPcm16kProvider(Pcm16kProvider provider);
    }
}
