package com.didi.safety.onesdk.business.detect;

/** Told of the detect page: the driver pressed back / close. */
public interface DetectCallback {
    void onBack();
}
