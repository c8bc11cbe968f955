/*
 * Stand-in for the DiDi dfbasesdk (outside code): embeds a text (JSON) in a JPEG as a comment segment (COM, 0xFFFE) after the start marker (and its JFIF APP0 segment);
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
        // a JFIF APP0 segment must stay first after the start marker: the comment goes after it
        int at = 2;
        if (jpeg.length > 6 && (jpeg[2] & 0xFF) == 0xFF && (jpeg[3] & 0xFF) == 0xE0) {
            at = Math.min(jpeg.length, 4 + (((jpeg[4] & 0xFF) << 8) | (jpeg[5] & 0xFF)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(jpeg.length + length + 2);
        out.write(jpeg, 0, at);
        out.write(0xFF);
        out.write(0xFE);
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(text, 0, length - 2);
        out.write(jpeg, at, jpeg.length - at);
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
