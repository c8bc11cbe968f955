package com.didi.safety.onesdk.business;

/** Told of the running check's page: the colour around its face circle changed. */
public interface ProcessListener {
    void onMaskColorChanged(int color);
}
