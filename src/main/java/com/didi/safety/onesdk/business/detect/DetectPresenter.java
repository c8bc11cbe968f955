package com.didi.safety.onesdk.business.detect;

/** A detect page of a check: shown and started, and closed. */
public interface DetectPresenter {
    void start();

    void finish();
}
