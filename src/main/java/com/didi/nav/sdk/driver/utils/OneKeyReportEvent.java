package com.didi.nav.sdk.driver.utils;

/** Posted when the driver taps the one-key report button: the navigation opens its report. */
public class OneKeyReportEvent {
}
