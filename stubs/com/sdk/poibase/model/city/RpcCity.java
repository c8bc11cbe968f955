/* Stand-in for the POI SDK's models (outside SDK): a city. */
package com.sdk.poibase.model.city;

import java.io.Serializable;

public class RpcCity implements Serializable {
    public int cityId;
    public String name;
    public String group;
    public double lat;
    public double lng;
}
