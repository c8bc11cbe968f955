/*
 * Declares the remote call that posts an encrypted face video as a multipart form to the universal
 * video upload endpoint, and a factory that binds the interface to that endpoint's URL. Every
 * request made through the interface first passes the business-access and signing interceptors
 * named on the type. The reply is parsed with Gson and delivered to the callback on the main
 * thread.
 */
package com.didi.security.diface.upload;

import android.content.Context;

import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.security.diface.media.GatewayParams;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.ResultCallback;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.File;

/**
 * The interceptors sit on the interface rather than on a method, so they apply to every call it
 * declares, uploadVideo included.
 */
@Interceptor(
        value = {BizAccessInterceptor.class, SignerRpcInterceptor.class}
)
public interface VideoUploadService extends RpcService {
    // Each argument becomes a form part under its Named key, with the File sent as the video part
    // and the strings as text fields. The callback, marked for the main thread, receives the
    // Gson-parsed NewBaseResult.
    @Deserialization(value = GsonDeserializer.class)
    @Serialization(value = MultipartSerializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.ContentType(
            value = "multipart/form-data"
    )
    void uploadVideo(
            @com.didichuxing.foundation.rpc.annotation.Named(
                    value = "token"
            ) String accessKey,
            @com.didichuxing.foundation.rpc.annotation.Named(
                    value = "bizCode"
            ) String bizCode,
            @com.didichuxing.foundation.rpc.annotation.Named(
                    value = "sessionId"
            ) String sessionId,
            @com.didichuxing.foundation.rpc.annotation.Named(
                    value = "video"
            ) File videoFile,
            @com.didichuxing.foundation.rpc.annotation.Named(
                    value = "extra"
            ) String extraJson,
            @TargetThread(value = ThreadType.MAIN)
            ResultCallback<NewBaseResult<ResultNothing>, ResultNothing> callback
    );

    class Factory {
        /**
         * Builds a new RpcServiceFactory and proxy on every call. The URL is the gateway API path
         * plus the upload endpoint suffix, resolved through OneSdkManager.buildUrl.
         */
        public static VideoUploadService create(Context context) {
            return new com.didichuxing.foundation.rpc.RpcServiceFactory(
                    context)
                    .newRpcService(
                            VideoUploadService.class,
                            OneSdkManager.buildUrl(
                                    GatewayParams.API_PATH + "/dd_face_upload_universal_video"));
        }
    }
}
