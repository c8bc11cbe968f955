/* Stand-in for the POI SDK's models (outside SDK): the POI server's answer head (errno 0 = success). */
package com.sdk.poibase.model;

import java.io.Serializable;

public class HttpResultBase implements Serializable {
    public int errno = -1;
    public String errmsg;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errno=" + errno + ", errmsg='" + errmsg + "'}";
    }
}
