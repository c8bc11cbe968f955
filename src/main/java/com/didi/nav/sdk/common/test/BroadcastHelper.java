/*
 * Declares a callback interface for received Intents and a static registration entry point that
 * takes a context, action and callback.
 */
package com.didi.nav.sdk.common.test;

import android.content.Context;
import android.content.Intent;

public class BroadcastHelper {
    public interface IntentCallback {
        void onIntentReceived(Intent intent);
    }

    public static void registerReceiver(Context context, String action
            , final IntentCallback callback) {
    }
}
