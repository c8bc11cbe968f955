package com.didi.safety.onesdk.process;

import java.io.File;

/**
 * A recorded task's video: the plain file, its encrypted copy, and what the recorder reports of it.
 */
public class RecordResult {
    private final File videoFile;
    private final File encryptedFile;
    private final byte[] recordInfo;

    public RecordResult(File videoFile, File encryptedFile, byte[] recordInfo) {
        this.videoFile = videoFile;
        this.encryptedFile = encryptedFile;
        this.recordInfo = recordInfo;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public File getEncryptedFile() {
        return encryptedFile;
    }

    public byte[] getRecordInfo() {
        return recordInfo;
    }
}
