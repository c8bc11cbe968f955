/*
 * Delivers one image as raw bytes, or the failure that stopped it.
 */
package com.didi.safety.onesdk.callback;

public interface ImageCallback {
    void onImage(ImageResult imageResult);
    void onFailure(Throwable t);

    public static class ImageResult {
        public byte[] data;
    }
}
