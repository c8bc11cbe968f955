package com.didi.sdk.business.api;

/**
 * The business services that the app's web container offers to its pages.
 */
public interface WebServiceInitConfig {
    /** The service that reads and switches the driver's online state. */
    Object getOnlineService();

    /** The service that reads and changes the driver's mode settings. */
    Object getModeSettingService();
}
