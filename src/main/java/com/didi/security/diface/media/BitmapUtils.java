/*
 * Turns frame data into small encoded images along two paths. cropAndEncodePng converts a YUV
 * buffer to RGBA through an external converter and packs it into an ARGB bitmap with
 * decodeRgbaToBitmap. It then cuts a fixed 112×112 window centered on a given box and returns PNG
 * bytes. encodeBitmap instead decodes the centered part of already-encoded image bytes with
 * decodeCenterRegion, which picks a power-of-two sample size via calculateInSampleSize and
 * enlarges short results with scaleBitmap. Each intermediate bitmap is recycled once it has been
 * cropped, scaled or encoded.
 */
package com.didi.security.diface.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

/**
 * 图像处理工具类，用于处理视频帧的裁剪和编码
 */
public class BitmapUtils {
    // 常量定义
    public static final int CROP_WIDTH = 112;
    /**
     * CROP_WIDTH / 2 is integer division, so the offset from the center used below is 56.
     */
    public static final int CROP_HEIGHT = 112;
    
    /**
     * 裁剪图像并编码为PNG
     * 
     * @param yuvData YUV格式的图像数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param left 裁剪框左边界
     * @param top 裁剪框上边界
     * @param right 裁剪框右边界
     * @param bottom 裁剪框下边界
     * @param format 转换参数
     * @param needReverse 是否需要反转图像
     * @return PNG格式的裁剪图像字节数组
     */
    public static byte[] cropAndEncodePng(byte[] yuvData, int width, int height, 
                                         float left, float top, float right, float bottom, 
                                         int format, boolean needReverse) {
        if (yuvData == null || yuvData.length == 0) {
            return null;
        }
        
        // 转换YUV为RGBA
        byte[] rgba = new byte[width * height * 4];
        // The RGBA buffer takes 4 bytes per pixel, so 640×480 needs 1,228,800 bytes. It is handed
        // to the converter as the output, with format and needReverse passed through unchanged.
        com.didichuxing.alphaonesdk.YuvConverter.getInstance().convertToRgba(
            yuvData, width, height, rgba, format, needReverse);
        
        // 转换为Bitmap（宽高参数按转换结果的方向传入）
        Bitmap fullImage = decodeRgbaToBitmap(height, width, rgba);
        // The bitmap was built height pixels wide and width pixels tall, so all clamping below
        // measures the window against these swapped dimensions.
        if (fullImage == null) {
            return null;
        }
        
        // 裁剪框的中心点
        float centerX = (left + right) / 2;
        // Example: left 100, right 180, top 50 and bottom 130 give center (140, 90) and an 80×80
        // box, under 112, so the first branch runs with x = 84 and y = 34.
        float centerY = (top + bottom) / 2;
        
        // 计算原始裁剪框的宽度和高度
        float cropWidth = right - left;
        float cropHeight = bottom - top;
        
        // 裁剪区域
        float x, y;
        
        if (cropWidth < CROP_WIDTH || cropHeight < CROP_HEIGHT) {
            x = centerX - CROP_WIDTH / 2;
            y = centerY - CROP_HEIGHT / 2;
            
            // 尺寸不足的方向以中心点定位，并限制在图像范围内
            if (cropWidth < CROP_WIDTH) {
                // An undersized axis is kept at or above 0 and pulled back when the window would
                // run past the far edge, so the window then ends exactly at that edge.
                x = Math.max(0, centerX - CROP_WIDTH / 2);
                if (x + CROP_WIDTH > fullImage.getWidth()) {
                    x = fullImage.getWidth() - CROP_WIDTH;
                }
            }
            
            if (cropHeight < CROP_HEIGHT) {
                y = Math.max(0, centerY - CROP_HEIGHT / 2);
                if (y + CROP_HEIGHT > fullImage.getHeight()) {
                    y = fullImage.getHeight() - CROP_HEIGHT;
                }
            }
        } else {
            // 正常裁剪区域，以裁剪框中心为中心
            x = centerX - CROP_WIDTH / 2;
            y = centerY - CROP_HEIGHT / 2;
        }
        // Both branches finish with this clamp to the range 0 to size minus 112; for example, x =
        // 400 on a 480-wide bitmap becomes 368.
        x = Math.max(0, Math.min(x, fullImage.getWidth() - CROP_WIDTH));
        y = Math.max(0, Math.min(y, fullImage.getHeight() - CROP_HEIGHT));
        
        // 裁剪并转换结果
        Bitmap croppedImage = Bitmap.createBitmap(fullImage, (int)x, (int)y, CROP_WIDTH, CROP_HEIGHT);
        // The full frame is recycled once the window has been cut, before encoding starts.
        fullImage.recycle();
        
        // 压缩为PNG
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            croppedImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            croppedImage.recycle();
            byte[] result = outputStream.toByteArray();
            outputStream.close();
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }
    
    /**
     * 将RGBA数据转换为Bitmap
     */
    public static Bitmap decodeRgbaToBitmap(int width, int height, byte[] rgba) {
        // The pixel count comes from the array length at four bytes per pixel. setPixels reads
        // width × height entries with a row stride of width, so the array must hold at least that
        // many.
        int[] pixels = new int[rgba.length / 4];
        int offset = 0;
        for (int i = 0; i < pixels.length; i++) {
            int r = rgba[offset++] & 0xFF;
            int g = rgba[offset++] & 0xFF;
            int b = rgba[offset++] & 0xFF;
            int a = rgba[offset++] & 0xFF;
            // Bytes arrive in R, G, B, A order and are packed as ARGB; for example, 0x10, 0x20,
            // 0x30, 0xFF becomes 0xFF102030.
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
    /**
     * 缩放位图到指定尺寸
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        
        Matrix matrix = new Matrix();
        // Separate factors per axis stretch to the exact size; for example, 56×40 to 112×112 uses
        // 2.0 and 2.8. The input is recycled, so callers may use only the returned bitmap.
        float scaleX = (float) width / originalWidth;
        float scaleY = (float) height / originalHeight;
        matrix.postScale(scaleX, scaleY);
        
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, false);
        bitmap.recycle();
        return scaledBitmap;
    }
    
    /**
     * 计算合适的采样大小
     */
    private static int calculateInSampleSize(int width, int height, int requestedWidth, int requestedHeight) {
        int inSampleSize = 1;
        
        // Doubles while both halved dimensions still reach the request at the next level. For
        // example, 1000×800 toward 112×112 goes 1, 2, 4 and stops, because 400 / 4 = 100 is below
        // 112.
        if (height > requestedHeight || width > requestedWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            
            while ((halfHeight / inSampleSize) >= requestedHeight
                    && (halfWidth / inSampleSize) >= requestedWidth) {
                inSampleSize *= 2;
            }
        }
        
        return inSampleSize;
    }
    
    /**
     * 解码图像的中心区域
     */
    public static Bitmap decodeCenterRegion(byte[] data, int width, int height) {
        if (data == null || data.length == 0) {
            return null;
        }
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        
        // 计算中心区域
        int startX = Math.max(0, (imageWidth - width) / 2);
        // Example: a 640×480 image with a 112×112 request starts at (264, 184). An image narrower
        // than the request starts at 0 and keeps its full width.
        int startY = Math.max(0, (imageHeight - height) / 2);
        int regionWidth = Math.min(width, imageWidth - startX);
        int regionHeight = Math.min(height, imageHeight - startY);
        
        // 解码中心区域
        options.inJustDecodeBounds = false;
        // Because the sample size is based on the whole image rather than the region, the decoded
        // region can come out smaller than requested, which the size check below handles.
        options.inSampleSize = calculateInSampleSize(imageWidth, imageHeight, width, height);
        
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(data, 0, data.length, false);
            Rect region = new Rect(startX, startY, startX + regionWidth, startY + regionHeight);
            Bitmap result = decoder.decodeRegion(region, options);
            decoder.recycle();
            
            // 如果结果小于目标尺寸，调整大小
            if (result.getWidth() < width || result.getHeight() < height) {
                // A shortfall on either axis rescales both axes to exactly width × height, so the
                // aspect ratio is not kept. Any exception in this block is logged and ends in
                // null.
                result = scaleBitmap(result, width, height);
            }
            
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 将图像区域编码为指定格式
     */
    public static byte[] encodeBitmap(byte[] data, int width, int height, Bitmap.CompressFormat format, int quality) {
        if (data == null || data.length == 0) {
            return null;
        }
        
        try {
            Bitmap bitmap = decodeCenterRegion(data, width, height);
            if (bitmap == null) {
                return null;
            }
            
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Compressed with the caller's format and quality; the bitmap is recycled after its
            // bytes have been taken.
            bitmap.compress(format, quality, outputStream);
            byte[] result = outputStream.toByteArray();
            bitmap.recycle();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
