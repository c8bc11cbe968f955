/*
 * Builds RPC services bound to a base URL and prepares the common request parameters that are
 * signed for each call. buildBaseParams gathers app, device and pay-session fields into a string
 * map. buildParamsWith then optionally overlays caller parameters. Signer.sign combines the result
 * with the request data. Later writes override earlier ones: public params beat pay params, and
 * extension params beat both.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.device.DeviceUtil;
import com.didi.sdk.util.CommonUtils;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.security.safecollector.SafeCollector;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.PublicParamUtils;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpManager {

    private static final String TAG = "HttpManager";
    private Context context;
    private Signer signer;
    private UniversalPayParams payParams;
    private String baseUrl;

    public HttpManager(Context context, UniversalPayParams payParams, String baseUrl) {
        // SystemUtil is initialized here because buildBaseParams later reads version, channel and
        // device id from it.
        SystemUtil.init(context);
        this.context = context;
        this.signer = new Signer();
        this.payParams = payParams;
        this.baseUrl = baseUrl;
    }

    public <T extends RpcService> T createService(Class<T> service) {
        return new RpcServiceFactory(context).newRpcService(service, baseUrl);
    }

    public Map<String, Object> buildParams(Object data) {
        return signer.sign(buildBaseParams(), data);
    }

    /**
     * Extension params are merged after the base set, so a key such as "token" given here replaces
     * the computed one.
     */
    public Map<String, Object> buildParamsWith(Map<String, String> extParams, Object data) {
        Map<String, String> params = buildBaseParams();
        if (!CommonUtils.ListUtils.isEmpty(extParams)) {
            params.putAll(extParams);
        }
        return signer.sign(params, data);
    }

    protected Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("model", SystemUtil.getModel());
        params.put("os", Build.VERSION.RELEASE);
        params.put("channel", SystemUtil.getChannelId());
        // Without payParams these session keys are simply absent. Numeric ids are turned into
        // strings by appending "", so a bid of 3 becomes "3".
        if (payParams != null) {
            params.put("oid", payParams.oid);
            params.put("product_id", payParams.bid + "");
            params.put("access_key_id", payParams.accessKeyId + "");
            params.put("token", payParams.outToken);
        }
        // If any step here throws, the keys already put stay in the map and the rest are missing.
        // The request is still built rather than failed.
        try {
            params.put("lang", "zh-CN");
            params.put("suuid", DeviceUtil.getSuuid());
            params.put("ddfp", SystemUtil.getIMEI());
            params.put("uuid", PublicParamUtils.getPublicParam(context,"uuid"));//uuid可能被后面覆盖了
            params.put("token", PublicParamUtils.getPublicParam(context, "token"));//token可能被后面覆盖了
            params.put("app_uni_id", SafeCollector.getAppUniqueId(context));
            Map<String, Object> publicParams = PublicParamUtils.getPublicParams(context);
            Set<Map.Entry<String, Object>> entries = publicParams.entrySet();
            // Entries with a null key or value are skipped. Other values are stored through
            // toString(), and they may overwrite any key set above.
            for (Map.Entry<String, Object> param : entries) {
                if (param.getKey() != null && param.getValue() != null) {
                    params.put(param.getKey(), param.getValue().toString());
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        LogUtil.fi(TAG, "buildBaseParams-> " + params.toString());
        return params;
    }
}
