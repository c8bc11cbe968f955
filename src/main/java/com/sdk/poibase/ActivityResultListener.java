/*
 * Callback receiving an activity result's request code and result code along with an Activity.
 */
package com.sdk.poibase;

import android.app.Activity;

public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode, Activity activity);
}
