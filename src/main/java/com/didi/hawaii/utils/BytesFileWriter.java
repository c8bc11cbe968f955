package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes bytes to a file. */
public class BytesFileWriter {
    /** Writes (or appends) the bytes; the number of bytes written, -1 on failure. */
    public static int write(byte[] bytes, String path, boolean append) {
        if (bytes == null || path == null) {
            return -1;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return -1;
        }
    }
}
