package com.didi.hawaii.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public class BytesFileWriter {

    /**
     * 写入字节到文件，返回写入的字节数，失败返回 0
     */
    public static int write(byte[] bytes, String path, boolean append) {
        if (bytes == null) {
            return 0;
        }
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
