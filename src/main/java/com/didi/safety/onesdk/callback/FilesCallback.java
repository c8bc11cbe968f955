/*
 * Delivers file results, then completion or failure; each FileResult pairs raw bytes with a list
 * of files.
 */
package com.didi.safety.onesdk.callback;

import java.io.File;
import java.util.List;

public interface FilesCallback {
    void onFiles(FileResult fileResult);
    void onDone();
    void onFailure(Exception ex);

    public static class FileResult {
        public byte[] data;
        public List<File> files;
    }
}
