package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 把目录 from 下的文件（含子目录）复制到目录 to；root 是复制目标必须位于其中的根目录
     */
    public static void copyFiles(String from, String to, String root) throws IOException {
        File src = new File(from);
        File dst = new File(to);
        String rootPath = new File(root).getCanonicalPath();
        if (!dst.getCanonicalPath().startsWith(rootPath)) {
            return;
        }
        File[] children = src.listFiles();
        if (children == null) {
            return;
        }
        if (!dst.exists() && !dst.mkdirs()) {
            throw new IOException("mkdirs " + dst);
        }
        for (File child : children) {
            File target = new File(dst, child.getName());
            if (child.isDirectory()) {
                copyFiles(child.getPath(), target.getPath(), root);
            } else {
                Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
