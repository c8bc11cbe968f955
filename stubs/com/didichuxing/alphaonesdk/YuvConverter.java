/*
 * Stand-in for the alphaonesdk detector's YUV converter (outside SDK, native code): turns an NV21 camera frame
 * into RGBA turned upright, i.e. rotated 90 degrees clockwise as a back camera sensor gives it; with needReverse
 * (front camera) the picture is also mirrored. The result is height x width pixels. The format is not read:
 * camera preview frames are NV21.
 */
package com.didichuxing.alphaonesdk;

public final class YuvConverter {
    private static final YuvConverter INSTANCE = new YuvConverter();

    public static YuvConverter getInstance() {
        return INSTANCE;
    }

    public void convertToRgba(byte[] yuv, int width, int height, byte[] rgba, int format, boolean needReverse) {
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = yuv[y * width + x] & 0xFF;
                int uvIndex = frameSize + (y >> 1) * width + (x & ~1);
                int v = (yuv[uvIndex] & 0xFF) - 128;
                int u = (yuv[uvIndex + 1] & 0xFF) - 128;
                int r = clamp(luma + (int) (1.402f * v));
                int g = clamp(luma - (int) (0.344f * u + 0.714f * v));
                int b = clamp(luma + (int) (1.772f * u));
                int outX = needReverse ? y : height - 1 - y;
                int out = (x * height + outX) * 4;
                rgba[out] = (byte) r;
                rgba[out + 1] = (byte) g;
                rgba[out + 2] = (byte) b;
                rgba[out + 3] = (byte) 0xFF;
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
