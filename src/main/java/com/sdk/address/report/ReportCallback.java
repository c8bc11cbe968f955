/*
 * Callback interface with a start hook and a finish hook; neither takes arguments nor returns a
 * value.
 */
package com.sdk.address.report;

public interface ReportCallback {
    void onStart();

    void onFinish();
}
