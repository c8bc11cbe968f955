/*
 * Compresses and decompresses whole byte arrays in memory with GZIP; a null input yields null from
 * either method.
 */
package com.didiglobal.rabbit.trans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] compress(byte[] data) throws IOException {
        if (data == null) {// 判断是否为null
            return null;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(); // 创建ByteArayOutputStream
        GZIPOutputStream gzip = new GZIPOutputStream(bos); // 创建GZIPOutputStream
        gzip.write(data);
        // Closing the GZIP stream writes its trailer, so the buffer must be read only after this
        // call.
        gzip.close();
        data = bos.toByteArray();

        return data;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        if (data == null) { // 判断是否为null
            return null;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        // The constructor reads the GZIP header, so data without one fails here with an
        // IOException.
        GZIPInputStream gis = new GZIPInputStream(bis);

        try {
            byte[] buffer = new byte[256];
            int n;
            // Copies up to 256 bytes per read until the stream reports end of data with -1.
            while ((n = gis.read(buffer)) >= 0) {
                bos.write(buffer, 0, n);
            }

            bos.flush();
            return bos.toByteArray();
        } finally {
            bos.close();
            bis.close();
            gis.close();
        }
    }
}
