/* Stand-in for the POI SDK's models (outside SDK): the POI server's reverse-geocode answer: the city and the
 * places at the point, nearest first. */
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class ReverseGeoResult extends HttpResultBase {
    public int city_id;
    public String city_name;
    public ArrayList<RpcPoi> rego_result;
}
