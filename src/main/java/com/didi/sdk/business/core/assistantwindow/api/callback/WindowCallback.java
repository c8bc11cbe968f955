package com.didi.sdk.business.core.assistantwindow.api.callback;

import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf;

/** What the app gives the assistant window: the peak-hour config it follows. */
public interface WindowCallback {
    OrderBoomConf getOrderBoomConf();
}
