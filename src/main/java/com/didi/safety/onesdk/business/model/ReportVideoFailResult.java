package com.didi.safety.onesdk.business.model;

import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Get;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import java.util.Map;

/**
 * Reports a failed liveness video to the gateway: the collection's fields and the encrypted video as multipart.
 */
public interface ReportVideoFailResult extends RpcService {
    @Serialization(MultipartSerializer.class)
    void reportVideoFail(@BodyParameter("") Map<String, Object> params, @Get("") Map<String, Object> query,
            RpcService.Callback<String> callback);
}
