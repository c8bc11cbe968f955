/* Stand-in for the POI SDK's models (outside SDK): how the select page shows the common addresses. */
package com.sdk.poibase.model;

public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW,
    HIDE_COMMON_ADDRESS_VIEW
}
