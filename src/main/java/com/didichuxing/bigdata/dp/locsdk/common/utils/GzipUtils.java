package com.didichuxing.bigdata.dp.locsdk.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * gzip 解压到文件
 */
public class GzipUtils {
    /** Returns the written file, or null when the stream is not gzip or cannot be written. */
    public static File decompress(InputStream inputStream, File target) {
        try (GZIPInputStream in = new GZIPInputStream(inputStream);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }
}
