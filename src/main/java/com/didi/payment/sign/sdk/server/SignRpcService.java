/*
 * Describes the withholding-sign HTTP API as an RpcService interface, which SignServiceImpl hands
 * to RpcServiceFactory to obtain a working client bound to a host. Each of the four methods posts
 * a parameter map as a Gson-serialized request body and delivers the Gson-decoded reply to its
 * callback, marked to run on the main thread. bind yields a SignResult, signInfo and pollingQuery
 * both yield SignStatus, and cancel yields SignCancelResult; SignServiceImpl ignores the Object
 * each method returns.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.HttpIntercept;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * These class-level annotations apply to every endpoint: the shared path prefix in front of each
 * method's own path, the HeaderInterceptor run on each request, and a timeout value of 30 * 1000,
 * that is 30,000.
 */
@Path(value = "/web_wallet/passenger")
@HttpIntercept(HeaderInterceptor.class)
@Timeout(value = 30 * 1000)
public interface SignRpcService extends RpcService {

    /**
     * 绑定
     * @param params 参数
     * @param callback
     * @return Object
     */
    @Path(value = "/withholdSign")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object bind(@BodyParameter(value = "") Map<String, Object> params,
                @TargetThread(ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    /**
     * 查询绑定状态
     * @param params 参数
     * @param callback
     * @return Object
     */
    @Path(value = "/withholdSignInfo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object signInfo(@BodyParameter(value = "") Map<String, Object> params,
                    @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * 轮询
     * @param params 参数
     * @param callback
     * @return Object
     */
    @Path(value = "/withholdPollingQuery")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object pollingQuery(@BodyParameter(value = "") Map<String, Object> params,
                        @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * 解绑
     * @param params 参数
     * @param callback
     * @return Object
     */
    @Path(value = "/withholdCancel")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object cancel(@BodyParameter(value = "") Map<String, Object> params,
                  @TargetThread(ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);

}
