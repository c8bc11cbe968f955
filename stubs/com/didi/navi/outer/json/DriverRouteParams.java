/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.json;

/** The driver's route parameters as handed on: the request they were made from. */
public class DriverRouteParams {
    private DriverRouteParamReq request;

    public DriverRouteParams(DriverRouteParamReq request) {
        this.request = request;
    }

    public DriverRouteParamReq getRequest() {
        return request;
    }
}
