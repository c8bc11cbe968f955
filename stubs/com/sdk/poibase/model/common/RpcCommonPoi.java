/* Stand-in for the POI SDK's models (outside SDK): a common address (type 3 home, 4 company). */
package com.sdk.poibase.model.common;

import com.sdk.poibase.model.RpcPoi;

public class RpcCommonPoi extends RpcPoi {
    public int type;
}
