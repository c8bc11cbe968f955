/*
 * Defines the contracts that connect the stages of the PCM pipeline: data sinks and frame
 * consumers, binders that attach and detach them, and file management for recorded output. It also
 * holds the start/stop module contract that AudioProcessModule implements.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

import java.io.File;

/**
 * PCM 处理管道接口定义。
 */
public interface PcmPipeline {

    /**
     * PCM 录制输出接口
     */
    interface PcmDataSink {
        void onPcmData(byte[] data, int offset);
    }

    interface PcmFrameConsumer {
        void onFrame(byte[] buffer, int size);
    }

    interface PcmConsumerBinder {
        void bind(PcmFrameConsumer consumer);

        void unbind(PcmFrameConsumer consumer);
    }

    interface PcmSinkSetter {
        void setPcmSink(PcmDataSink sink);
    }

    /**
     * Provider and sink refer to each other: a sink is bound to a provider and is also told which
     * provider feeds it.
     */
    interface Pcm16kProvider {
        void bind(Pcm16kSink sink);

        void unbind(Pcm16kSink sink);
    }

    interface Pcm16kSink {
        void onPcm16kFeed(byte[] sampleBuffer, int readSamples);
        void setPcm16kProvider(Pcm16kProvider pcmPcm16kProvider);
    }

    interface FileConsumer {
        void consumeFile(File file);
    }

    /**
     * Adds temp-file and output-file access, plus deletion, to the file-consuming contract.
     */
    interface RecordFileManager extends FileConsumer {
        File getTempFile();

        File getOutputFile();

        void setOutputFile(File file);

        boolean deleteFile(File file);
    }

    interface PcmFileSetup {
        void setFileManager(RecordFileManager fileManager);

        void prepare();
    }

    interface ProcessModule {
        void start();

        void stop();

        boolean isStarted();
    }

    interface ListenerAware {
        void setLevelCallback(AudioRecorder.LevelCallback levelCallback);
    }
}
