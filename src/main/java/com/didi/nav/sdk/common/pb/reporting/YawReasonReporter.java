/*
 * Declares a single operation that uploads an order's yaw-reason report along with a status.
 */
package com.didi.nav.sdk.common.pb.reporting;

import android.content.Context;

public interface YawReasonReporter {
    void upload(Context context, String orderId, int status, String reportData);
}
