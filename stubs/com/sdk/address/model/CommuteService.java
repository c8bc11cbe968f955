/* Stand-in for the address SDK (outside SDK): the POI server's commute-reminder API, called over HTTP. */
package com.sdk.address.model;

import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.sdk.poibase.model.commute.CommuteResult;

import java.util.Map;

public interface CommuteService extends RpcService {
    @Path("/poiservice/commute/get")
    @Post
    void getCommuteInfo(@Body Map<String, Object> params, Callback<CommuteResult> callback);

    @Path("/poiservice/commute/update")
    @Post
    void updateCommuteInfo(@Body Map<String, Object> params, Callback<CommuteResult> callback);
}
