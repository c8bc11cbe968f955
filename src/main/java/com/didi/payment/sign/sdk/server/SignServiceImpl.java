/*
 * Builds request parameters for the four sign operations and forwards them to a SignRpcService
 * client created once in the constructor. Each call starts from the common parameters given by
 * PayBaseParamUtil, adds its own keys, and passes the caller's callback straight through, so
 * results and errors arrive only there. Channel 194, the value of SignStatusCode.quaternaryCode,
 * additionally gets sign_scene set to the default scene on bind, cancel and polling.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.base.utils.PayHostUtil;
import com.didi.payment.sign.sdk.open.status.SignTypes;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

public class SignServiceImpl implements SignService {
    private SignRpcService rpcService;
    private Context context;

    public static final String keyBindType = "bind_type";
    public static final String keyActionType = "action_type";
    public static final String keyPollingTimes = "polling_times";
    public static final String keySignChannelAppid = "sign_channel_appid";
    public static final String keyChannelId = "channel_id";

    public static final String keyCallbackParams = "callback_params";
    public static final String keySignScene = "sign_scene";
    public static final String keyReturnUrl = "return_url";
    // 与上面的keySignScene一样
    public static final String keySignSceneCopy = "sign_scene";

    public SignServiceImpl(Context context) {
        this.context = context;

        // If the configured host is null or empty, a fixed default host is used so the client is
        // always built with an address.
        String payRequestAddress = PayHostUtil.getPayHost(context);
        if (TextUtils.isEmpty(payRequestAddress)) {
            payRequestAddress = "https://server.example";
        }
        rpcService = new RpcServiceFactory(context)
                .newRpcService(SignRpcService.class, payRequestAddress);
    }

    private HashMap<String, Object> newParams() {
        return PayBaseParamUtil.getRequestParams(context);
    }

    @Override
    public void bind(int channelId, int bindType, String channelAppid, String returnUrl, String callbackParams,
                     RpcService.Callback<SignResult> callback) {
        HashMap<String, Object> params = newParams();
        params.put(keyBindType, bindType);
        params.put(keyChannelId, channelId);
        // Optional strings go into the request only when non-null and non-empty, so an absent
        // value sends no key at all rather than an empty one.
        if (!TextUtils.isEmpty(channelAppid)) {
            params.put(keySignChannelAppid, channelAppid);
        }
        if (!TextUtils.isEmpty(returnUrl)) {
            params.put(keyReturnUrl, returnUrl);
        }
        if (channelId == 194) {
            params.put(keySignSceneCopy, SignTypes.Scene.defaultScene);
        }
        if (!TextUtils.isEmpty(callbackParams)) {
            params.put(keyCallbackParams, callbackParams);
        }
        rpcService.bind(params, callback);
    }

    @Override
    public void cancel(int bindType, int actionType, RpcService.Callback<SignCancelResult> callback) {
        HashMap<String, Object> params = newParams();
        params.put(keyChannelId, bindType);
        // actionType is sent only when positive; 0 or a negative value leaves action_type out of
        // the request.
        if (actionType > 0) {
            params.put(keyActionType, actionType);
        }
        if (bindType == 194) {
            params.put(keySignScene, SignTypes.Scene.defaultScene);
        }
        rpcService.cancel(params, callback);
    }

    @Override
    public void pollStatus(int bindType, int timesFromServer, int havingTime, RpcService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = newParams();
        params.put(keyChannelId, bindType);
        params.put(keyPollingTimes, timesFromServer);
        // havingTime travels under the action_type key and only when positive; for example
        // pollStatus(194, 3, 0, cb) sends channel_id 194, polling_times 3 and sign_scene 1 but no
        // action_type.
        if (havingTime > 0) {
            params.put(keyActionType, havingTime);
        }
        if (bindType == 194) {
            params.put(keySignScene, SignTypes.Scene.defaultScene);
        }
        rpcService.pollingQuery(params, callback);
    }

    @Override
    public void queryStatus(RpcService.Callback<SignStatus> callback) {
        // The status query sends nothing beyond the common parameters.
        HashMap<String, Object> params = newParams();
        rpcService.signInfo(params, callback);
    }
}
