package com.didi.security.diaudio.behavior;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Named;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** Sends the face behaviour of a check to the gateway (form fields; the answer is read as text). */
@Interceptor(value = {BizAccessInterceptor.class})
public interface BehaviorUploadRpc extends RpcService {
    @Serialization(value = MultipartSerializer.class)
    void uploadBehavior(@Named(value = "") Map<String, Object> params,
                        @Named(value = "extra") String extra,
                        @TargetThread(value = ThreadType.MAIN) RpcService.Callback<String> callback);
}
