package com.didi.safety.onesdk.listener;

import java.io.File;
import java.util.List;

/**
 * The detect process's side of the recorder's events ({@link RecordListener}).
 */
public abstract class ProcessCallback implements RecordListener {
    public abstract void onDone();

    public abstract void onFiles(List<File> files, byte[] data);

    public abstract void onFrame(byte[] data);

    public abstract void onFailure(Throwable throwable);

    public abstract void onFailure(Exception e);

    @Override
    public void onRecordFinished(List<File> files, byte[] recordInfo) {
        onFiles(files, recordInfo);
    }

    @Override
    public void onRecordStop() {
        onDone();
    }

    @Override
    public void onRecordFrame(byte[] frame) {
        onFrame(frame);
    }

    @Override
    public void onRecordError(Throwable error) {
        if (error instanceof Exception) {
            onFailure((Exception) error);
        } else {
            onFailure(error);
        }
    }
}
