/* Stand-in for the POI SDK's models (outside SDK): a station's details. */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class StationInfo implements Serializable {
    public String stationId;
}
