/*
 * Keeps mode and tuning numbers as mutable static ints and checks whether a mode is supported: 2
 * through 5 and INVALID_MODE count as supported. It also reads the raw resource livenessmodel into
 * a byte array.
 */
package com.didi.security.diface.media;

import android.content.Context;

import com.didi.security.diface.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ModelLoader {

    /**
     * These are not final, so callers may reassign them. DEFAULT_MODE and FALLBACK_MODE copy
     * values at class load and do not follow later changes.
     */
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;
    public static int MODE_FIVE = 5;
    public static int MODE_EIGHT = 8;
    
    public static int DEFAULT_MODE = MODE_ONE;
    
    public static int INVALID_MODE = 10;
    public static int DEFAULT_QUALITY = 75;
    public static int TIMEOUT_SECONDS = 60;
    public static int FOUR_FRAME_STEP = 4;
    public static int FALLBACK_MODE = MODE_TWO;

    /**
     * Starts at 0, which isUnsupportedMode reports as unsupported.
     */
    public static int currentMode;
    
    /**
     * 验证模式是否支持 Check if mode is supported
     * @param targetMode 要验证的模式 Target mode
     * @return true if mode is not supported, false otherwise
     */
    public static boolean isUnsupportedMode(int targetMode) {
        // 等于INVALID_MODE或在2-5范围内的模式返回false
        return (INVALID_MODE == targetMode) ? false 
                : ((targetMode < 2) || (targetMode > 5));
    }
    
    /**
     * 读取活体检测模型文件 Read liveness detection model file
     * @param context Context
     * @return Model bytes
     */
    public static byte[] readModelBytes(Context context) {
        // Copies the resource in 1 KB chunks. An IOException is logged and whatever was read so
        // far is returned, so the result is never null but may be empty or partial.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        InputStream inputStream = null;
        
        try {
            int modelResId = R.raw.livenessmodel;
            
            inputStream = context.getResources().openRawResource(modelResId);
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputStream.toByteArray();
    }
}
