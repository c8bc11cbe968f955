/* Stand-in for the POI SDK's models (outside SDK): the fence a recommended place lies in. */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class FenceInfo implements Serializable {
    public String fenceId;
}
