/*
 * Sends a voiceprint agreement-signing request to the risk gateway and reports the reply through
 * the caller's callback. signAgreement builds an RPC proxy for AgreementApi at the gateway URL
 * made from RequestConfig.baseUrl plus the sign path. It adds the q, clientOS and channel keys to
 * the parameter's dataJson and posts the parameter as a Gson-serialized JSON body. An apiCode of
 * 200 goes to onSuccess; a null result or any other code goes to onFailed with code 2.
 */
package com.didi.security.diaudio.model;

import android.content.Context;

import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.security.diaudio.config.RequestConfig;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Get;
import com.didichuxing.foundation.rpc.annotation.Interceptors;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.security.safecollector.SystemInfo;

import java.io.IOException;
import java.util.Map;

public class AgreementService {

    private static final String SIGN_AGREEMENT_PATH = "/verification_voiceprint_signAgreement";

    private Context context;

    public AgreementService(Context ctx) {
        // Keeps only the application context, so the service does not hold on to an activity
        // passed in.
        context = ctx.getApplicationContext();

    }

    public void signAgreement(AudioSynParam audioSynParam, final AbsHttpCallback<AudioSynResult> callback) {
        RpcServiceFactory rpcFactory = new RpcServiceFactory(context);
        String baseUrl = RequestConfig.baseUrl;
        AgreementApi taskApi = rpcFactory.create(AgreementService.AgreementApi.class, OneSdkManager.buildUrl(baseUrl + SIGN_AGREEMENT_PATH));
        // These calls change the caller's AudioSynParam in place; the clientOS value set here
        // replaces the one its constructor wrote.
        audioSynParam.buildDataJson("q", OneSdkManager.getEncodedWsgBackup());
        audioSynParam.buildDataJson("clientOS", "Android" + SystemInfo.getOsVersion());
        audioSynParam.buildDataJson("channel", "1");
        // No query map is sent; the data goes in the JSON body.
        taskApi.requestSign(null, audioSynParam, new RpcService.Callback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult result) {
                handleResult(result);
            }

            public void handleResult(AudioSynResult result) {
                if (result != null && result.apiCode == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(2, "server error");
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Code 1 marks a network or I/O failure, separate from the code 2 server
                // rejections above; the message may be null.
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    /**
     * The class-level interceptor applies to every method, and requestSign adds the signer and WSG
     * interceptors on top of it.
     */
    @Interceptors(value = BizAccessInterceptor.class)
    public interface AgreementApi extends RpcService {

        @Post(value = "application/json")
        @Interceptors(value = {SignerRpcInterceptor.class,
                SecurityAccessWsgInterceptor.class})
        @Serialization(value = GsonSerializer.class)
        @Deserialization(value = GsonDeserializer.class)
        void requestSign(@Get(value = "") Map<String, Object> params,
                         @Body(value = "") AudioSynParam audioSynParam,
                         RpcService.Callback<AudioSynResult> callback);
    }
}
