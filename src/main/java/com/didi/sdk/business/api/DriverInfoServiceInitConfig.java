package com.didi.sdk.business.api;

import java.util.List;

/**
 * What the driver-info service needs from the app at start: whether the privacy protocol was signed, and the
 * laws to show.
 */
public interface DriverInfoServiceInitConfig {

    boolean isPrivacyProtocolSigned();

    List<DriverInfoServiceProvider.Law> getLawList();
}
