/*
 * Per-frame detection record with rotation, index and frame size, a pass flag, result code and
 * message, and landmark X and Y lists.
 */
package com.didi.safety.onesdk.config;

import java.util.List;

public class DetectInfo {
    public int rotation;
    public int frameIndex;
    public int width;
    public int height;
    public boolean passed;
    public String resultCode;
    public String resultMessage;
    public List<Float> landmarksX;
    public List<Float> landmarksY;
}
