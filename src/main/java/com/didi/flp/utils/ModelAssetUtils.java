package com.didi.flp.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的模型目录复制到本地目录
 */
public class ModelAssetUtils {
    public static boolean copyAssetDir(Context context, String assetDir, String destDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if (names == null || names.length == 0) {
                return false;
            }
            File dest = new File(destDir);
            if (!dest.exists() && !dest.mkdirs()) {
                return false;
            }
            for (String name : names) {
                try (InputStream in = assets.open(assetDir + "/" + name);
                     OutputStream out = new FileOutputStream(new File(dest, name))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            FlpLog.log("copyAssetDir fail:" + e.getMessage());
            return false;
        }
    }
}
