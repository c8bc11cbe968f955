package com.didi.safety.onesdk;

/**
 * Keeps the last preview frame of the camera.
 */
public class FrameHolder {
    private static final FrameHolder INSTANCE = new FrameHolder();

    private volatile byte[] frame;

    public static FrameHolder getInstance() {
        return INSTANCE;
    }

    public void setFrame(byte[] frame) {
        this.frame = frame;
    }

    public byte[] getFrame() {
        return frame;
    }
}
