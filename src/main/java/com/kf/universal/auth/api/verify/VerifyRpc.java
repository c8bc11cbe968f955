/*
 * Declares the HTTP POST endpoints used for channel verification, as an RpcService interface that
 * the foundation RPC library turns into a working client once it is given a base URL. Each method
 * takes one parameter map and a typed callback and returns Object. The channel-list query is
 * serialized with Gson, and its map is marked as both a body and a query parameter; the other four
 * calls are sent form-encoded. Every response is parsed with Gson into the bean type named by its
 * callback. Both the versioned and the unversioned identity-verify paths answer with IdentityBean,
 * so a caller can pick either without changing how it handles the result.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

@Timeout(value = 30 * 1000)
public interface VerifyRpc extends RpcService {

    //查询渠道信息
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    @Path(value = "/v2/channel/list")
    Object queryChannelList(@BodyParameter(value = "")
                            @QueryParameter(value = "") Map<String, Object> params,
                            @TargetThread(ThreadType.MAIN) RpcService.Callback<VerifyBean> callback);


    //渠道识别
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    @Path(value = "/v2/channel/identity/verify")
    Object verifyChannelIdentity(@BodyParameter(value = "")
                                 Map<String, Object> params,
                                 @TargetThread(ThreadType.MAIN)
                                 RpcService.Callback<IdentityBean> callback);

    //微信code转换unionId
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    @Path(value = "/webapp/platform/oauth2/code2UnionId")
    Object codeToUnionId(@BodyParameter(value = "") Map<String, Object> params,
                         @TargetThread(ThreadType.MAIN)
                         RpcService.Callback<UnionIdBean> callback);

    //渠道识别
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    @Path(value = "/channel/identity/verify")
    Object verifyIdentity(@BodyParameter(value = "")
                          Map<String, Object> params,
                          @TargetThread(ThreadType.MAIN)
                          RpcService.Callback<IdentityBean> callback);

    //用户渠道绑定
    @Serialization(value = com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    @Path(value = "/channel/bind")
    Object bindChannelUrl(@BodyParameter(value = "")
                          Map<String, Object> params,
                          @TargetThread(ThreadType.MAIN)
                          RpcService.Callback<BindUrlBean> callback);
}
