/* Stand-in for the address SDK (outside SDK): the common-address requests of the address pages. */
package com.sdk.address.address.model;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.Callback;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;

public interface ISelectAddressModel {
    void getCommonAddress(AddressParam<?, ?> param, Callback<RpcCommon> callback);

    void syncCommonAddress(PoiSelectParam<?, ?> param, boolean switchOn, Callback<HttpResultBase> callback);

    void deleteCommonAddress(AddressParam<?, ?> param, RpcCommonPoi poi, Callback<RpcCommon> callback);

    RpcCommon getCommonAddressLocal(String userId);
}
