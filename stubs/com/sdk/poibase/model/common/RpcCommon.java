/* Stand-in for the POI SDK's models (outside SDK): the user's common addresses and their sync switch. */
package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;

import java.util.List;

public class RpcCommon extends HttpResultBase {
    public int homeCompanySwitch;
    public List<RpcCommonPoi> commonAddresses;
}
