/* Stand-in for the address SDK (outside SDK): the POI server's common-address API, called over HTTP. */
package com.sdk.address.address.model;

import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import java.util.Map;

public interface PoiAddressService extends RpcService {
    @Path("/poiservice/commonaddress/get")
    @Post
    void getCommonAddress(@Body Map<String, Object> params, Callback<RpcCommon> callback);

    @Path("/poiservice/commonaddress/switch")
    @Post
    void syncCommonAddress(@Body Map<String, Object> params, Callback<HttpResultBase> callback);

    @Path("/poiservice/commonaddress/delete")
    @Post
    void deleteCommonAddress(@Body Map<String, Object> params, Callback<RpcCommon> callback);
}
