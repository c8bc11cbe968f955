package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

/** Road-event user experience ("car circle"): comments on an event and likes of a comment. */
public interface RpcServiceCarCircle extends RpcService {

    @Path("/carcircle/exp/comment/post")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void postExpComment(@Body ExpPostCommentRequest request,
                        @TargetThread(ThreadType.MAIN) RpcService.Callback<ExpPostCommentEntry> callback);

    @Path("/carcircle/exp/great/add")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void addExpGreat(@Body ExpGreatRequest request,
                     @TargetThread(ThreadType.MAIN) RpcService.Callback<ExpPostCommentEntry> callback);

    @Path("/carcircle/exp/great/del")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void delExpGreat(@Body ExpGreatRequest request,
                     @TargetThread(ThreadType.MAIN) RpcService.Callback<ExpPostCommentEntry> callback);
}
