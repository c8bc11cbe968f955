package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File helpers: delete a file or folder, copy a folder's files. */
public class FileUtil {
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

    /** Copies the files of folder from into folder to; true when all were copied. */
    public static boolean copyFiles(String from, String to, String rootTo) {
        File source = new File(from);
        File target = new File(to);
        if (!source.isDirectory() || (!target.exists() && !target.mkdirs())) {
            return false;
        }
        File[] children = source.listFiles();
        if (children == null) {
            return true;
        }
        boolean ok = true;
        for (File child : children) {
            File dest = new File(target, child.getName());
            if (child.isDirectory()) {
                ok &= copyFiles(child.getPath(), dest.getPath(), rootTo);
            } else {
                try {
                    Files.copy(child.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        return ok;
    }
}
