/*
 * Delivers data results and SDK events; each DataResult carries a code, a message and raw bytes.
 */
package com.didi.safety.onesdk.callback;

import com.didi.safety.onesdk.SdkEvent;

public interface DataCallback {
    void onData(DataResult result);
    void onSdkEvent(SdkEvent event);

    public static class DataResult {
        /**
         * Stays -2 until whoever fills the result sets a code.
         */
        public int code = -2;
        public String message;
        public byte[] data;
    }
}
