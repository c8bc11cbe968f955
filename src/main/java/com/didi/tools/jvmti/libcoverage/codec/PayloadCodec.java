/*
 * Static helpers that deflate and inflate byte arrays in the zlib format used by default by
 * DeflaterOutputStream and InflaterInputStream, and that turn a HashSet of strings into
 * Java-serialized bytes or into a single-line Base64 string of those bytes. compress and
 * decompress undo each other, while the serializing methods work on their own and apply no
 * compression.
 */
package com.didi.tools.jvmti.libcoverage.codec;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * 编解码器<br>
 * 压缩数据->二进制流转Base64编码
 */
public class PayloadCodec {

    /**
     * 压缩数据
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DeflaterOutputStream outputStream = new DeflaterOutputStream(bos);
        outputStream.write(data);
        // Closing finishes the deflate stream and writes its trailer; reading bos before this
        // would give truncated data that decompress cannot inflate.
        outputStream.close();
        return bos.toByteArray();
    }

    /**
     * 解压数据
     */
    public static byte[] decompress(byte[] compressedData) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(compressedData);
        InflaterInputStream stream = new InflaterInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the compressed
        // stream.
        while ((len = stream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        stream.close();
        return out.toByteArray();
    }

    /**
     * 对HashSet进行序列化
     */
    public static byte[] serializeSet(HashSet<String> probeDynamicList) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(probeDynamicList);
        // ObjectOutputStream buffers its block data, so flush is needed before the bytes are taken
        // from bos.
        oos.flush();
        return bos.toByteArray();
    }

    /**
     * 将 HashSet 转为 Base64 字符串
     */
    public static String serializeSetToBase64(HashSet<String> probeDynamicList) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(probeDynamicList);
        oos.flush();
        byte[] byteArray = bos.toByteArray();
        // Base64编码，不换行
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }


}
