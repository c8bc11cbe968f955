package com.didi.safety.onesdk.listener;

import java.io.File;
import java.util.List;

/**
 * Told of the recorder: the videos of all tasks are saved, it stopped, a frame, or an error.
 */
public interface RecordListener {
    void onRecordFinished(List<File> files, byte[] recordInfo);

    void onRecordStop();

    void onRecordFrame(byte[] frame);

    void onRecordError(Throwable error);
}
