package com.didi.sdk.foundation.net;

import android.util.Log;

/**
 * Callback of the ad tracking pings: the answer is not used, a failure is logged.
 */
public class AdTrackCallback extends NetRequestCallbackAdapter<String> {
    private static final String TAG = "AdTrackCallback";

    @Override
    public void onReceiveError(String requestId, BaseNetResponse response) {
        Log.w(TAG, "ad track request " + requestId + " failed: " + response);
    }
}
