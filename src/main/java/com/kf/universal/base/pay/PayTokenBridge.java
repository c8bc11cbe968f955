/*
 * Hands host-supplied providers to ServiceHolder and CallbackHolder.
 */
package com.kf.universal.base.pay;

import android.content.Context;

import com.kf.universal.base.holder.CallbackHolder;
import com.kf.universal.base.holder.ServiceHolder;
import com.kf.universal.base.cache.InstanceCache;
import com.kf.universal.base.pay.provider.ExtraParamsProvider;
import com.kf.universal.base.pay.provider.PayContextProvider;

import java.util.HashMap;

/**
 * Token 数据桥接类
 */
public class PayTokenBridge {

    private PayTokenBridge() {
    }

    public static PayTokenBridge getInstance() {
        return InstanceCache.getOrCreate(PayTokenBridge.class);
    }

    public void setContextProvider(final PayContextProvider contextProvider) {
        // Registers a wrapper rather than the given provider. A null provider yields token "" and
        // only that key.
        ServiceHolder.setInstance(new PayContextProvider() {
            @Override
            public HashMap<String, Object> getParams(Context context) {
                HashMap<String, Object> resultParams = new HashMap<>();
                // The token goes in first, so a "token" key returned by the wrapped provider's
                // params overrides it. For example, token "abc" with params {uid=1} gives
                // {token=abc, uid=1}.
                resultParams.put("token", getToken(context));
                HashMap<String, Object> params = contextProvider == null ? null : contextProvider.getParams(context);
                if (params != null) {
                    resultParams.putAll(params);
                }
                return resultParams;
            }

            @Override
            public String getToken(Context context) {
                return contextProvider == null ? "" : contextProvider.getToken(context);
            }
        });
    }

    public void setExtraParamsProvider(ExtraParamsProvider extraParamsProvider) {
        CallbackHolder.setInstance(extraParamsProvider);
    }
}
