/*
 * Implements the verify service by turning each call's arguments into a parameter map and posting
 * it through one of two VerifyRpc clients built in the constructor. Channel list, bind and both
 * identity checks go through payRpc, and the WeChat code exchange goes through commonRpc. Every
 * numeric id is sent as a decimal string. The channel-list call merges its fields into the flat
 * public-parameter map, while bind and the identity calls build a fresh map and nest the public
 * parameters under "publicParam". Results reach the caller only through the supplied callback.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.PublicParamUtils;

import java.util.HashMap;

/**
 * Keeps no per-request state, so each call builds its own map and any number of calls may be in
 * flight.
 */
public class VerifyServiceImpl implements VerifyService {

    public static final String publicParamKey = "publicParam";
    public static final String tokenKey = "token";
    public static final String businessChannelListKey = "businessChannelList";
    public static final String appSourceKey = "appSource";
    public static final String unifiedProductIdKey = "unifiedProductId";

    public static final String channelIdKey = "channel_id";
    public static final String priceKey = "price";


    public static final String openIdKey = "open_id";
    public static final String authCodeKey = "auth_code";
    public static final String openKeyParam = "open_key";
    public static final String opTypeKey = "op_type";
    /**
     * These codes match the literal cases in verifyIdentity's switch: 1 selects open_id, 2 selects
     * auth_code and 3 selects open_key.
     */
    public static final int opTypeAuthCode = 2;
    public static final int opTypeOpenId = 1;


    public static final String appIdKey = "app_id";
    public static final String codeKey = "code";
    public static final String sourceKey = "source";
    public static final String callerKey = "caller";
    public static final String paramsKey = "params";

    public static final int opTypeOpenKey = 3;
    private Context context;
    /**
     * payRpc serves every endpoint except codeToUnionId, which only commonRpc calls.
     */
    private VerifyRpc payRpc;
    private VerifyRpc commonRpc;

    public VerifyServiceImpl(Context context) {
        this.context = context;
        // Each factory call yields a client whose method paths are appended to its base URL, so
        // the two clients reach different hosts with the same interface.
        payRpc = new RpcServiceFactory(context).newRpcService(VerifyRpc.class, "https://pay.service.example/web_wallet/passenger/pay");
        commonRpc = new RpcServiceFactory(context).newRpcService(VerifyRpc.class, "https://common.service.example");
    }

    private HashMap<String, Object> buildPublicParams() {
        return PublicParamUtils.buildPublicParams(context);
    }

    @Override
    public void getVerifyInfo(RpcService.Callback<VerifyBean> callback) {
        // Passes null appSource and token and a product id of 0, which is sent as the string "0".
        getVerifyInfoByProduct(null, null, 0, false, 0, callback);
    }

    @Override
    public void getVerifyInfoByProduct(String appSource, String token, int unifiedProductId, boolean fromCloud, int authType, RpcService.Callback<VerifyBean> callback) {
        // Fields are put straight into the public-parameter map, so a token, appSource or
        // unifiedProductId key already in that map would be overwritten here.
        HashMap<String, Object> params = buildPublicParams();
        params.put(tokenKey, token);
        params.put(unifiedProductIdKey, String.valueOf(unifiedProductId));
        params.put(appSourceKey, appSource);
        payRpc.queryChannelList(params, callback);
    }

    @Override
    public void bindChannel(int channelId, String token, RpcService.Callback<BindUrlBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(tokenKey, token);
        params.put(channelIdKey, String.valueOf(channelId));
        // The public parameters travel as one nested map under "publicParam" instead of being
        // merged into the top level.
        params.put(publicParamKey, buildPublicParams());
        payRpc.bindChannelUrl(params, callback);
    }

    @Override
    public void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String openId, RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(tokenKey, token);
        params.put(channelIdKey, String.valueOf(channelId));
        params.put(unifiedProductIdKey, String.valueOf(unifiedProductId));
        // The empty key marks an unknown opType; for example opType 5 leaves it empty, so neither
        // op_type nor the openId value is sent.
        String key = "";
        switch (opType) {
            case 1:
                key = openIdKey;
                break;
            case 2:
                key = authCodeKey;
                break;
            case 3:
                key = openKeyParam;
                break;
        }
        // With opType 2 and openId "abc" the map gains op_type "2" and auth_code "abc".
        if (!TextUtils.isEmpty(key)) {
            params.put(opTypeKey, String.valueOf(opType));
            params.put(key, openId);
        }
        params.put(publicParamKey, buildPublicParams());
        payRpc.verifyIdentity(params, callback);
    }

    @Override
    public void queryChannelIdentity(int channelId, int unifiedProductId,
                                     RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The token is read from the public-parameter source rather than passed in, and this call
        // posts to the versioned /v2 identity path.
        params.put(tokenKey, PublicParamUtils.getParam(context, tokenKey));
        params.put(channelIdKey, String.valueOf(channelId));
        params.put(unifiedProductIdKey, String.valueOf(unifiedProductId));
        params.put(publicParamKey, buildPublicParams());
        payRpc.verifyChannelIdentity(params, callback);
    }

    @Override
    public void getUnionId(String sourceTag, String code, RpcService.Callback<UnionIdBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(codeKey, code);
        // Source and caller are fixed values, and sourceTag is sent under the app_id key.
        params.put(sourceKey, "weixin_mini");
        params.put(callerKey, "pay_verify");
        params.put(appIdKey, sourceTag);
        commonRpc.codeToUnionId(params, callback);
    }
}
