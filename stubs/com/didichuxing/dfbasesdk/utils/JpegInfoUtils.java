/*
 * Stand-in for the DiDi dfbasesdk (outside code): embeds a text (JSON) in a JPEG as a comment segment (COM, 0xFFFE) right after the start marker;
 * image viewers ignore it, the server reads it back.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class JpegInfoUtils {
    public static byte[] writeToBytes(Context context, byte[] jpeg, String info) {
        if (jpeg.length < 2 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            return jpeg;
        }
        byte[] text = info.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(text.length, 0xFFFF - 2) + 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(jpeg.length + length + 2);
        out.write(jpeg, 0, 2);
        out.write(0xFF);
        out.write(0xFE);
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(text, 0, length - 2);
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }

    public static boolean writeToFile(File file, String info) {
        try {
            byte[] jpeg = new byte[(int) file.length()];
            try (InputStream in = new FileInputStream(file)) {
                int read = 0;
                int n;
                while (read < jpeg.length && (n = in.read(jpeg, read, jpeg.length - read)) > 0) {
                    read += n;
                }
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(writeToBytes(null, jpeg, info));
            }
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        }
    }
}
