package com.didi.sdk.keyreport.apolloparameter;

import java.io.Serializable;

/**
 * Report items shown to the driver, as configured in Apollo.
 */
public class ItemShowInfo implements Serializable {

    /** One report item of a popup list. */
    public static class EventItemInfo implements Serializable {
    }
}
