/*
 * Plain data holder for camera facing and id, four orientation values, a ddfp string and frame
 * rotation settings.
 */
package com.didi.safety.onesdk.callback;

public class OneSdkCameraInfo {
    public int facing;
    public int cameraId;
    public int orientation;
    public int displayOrientation;
    public int activityOrientation;
    public int screenOrientation;
    public String ddfp;
    public int frameDegree;
    public boolean frameAutoRotate;
}
