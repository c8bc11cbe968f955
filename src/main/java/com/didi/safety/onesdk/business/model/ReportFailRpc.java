package com.didi.safety.onesdk.business.model;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Named;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** Reports a failed check with its best picture and error counts (form fields and files; the answer as text). */
@Interceptor(value = {BizAccessInterceptor.class})
public interface ReportFailRpc extends RpcService {
    @Serialization(value = MultipartSerializer.class)
    void reportImageVideoFail(@Named(value = "") Map<String, Object> params,
                              @Named(value = "extra") String extra,
                              @TargetThread(value = ThreadType.MAIN) RpcService.Callback<String> callback);
}
