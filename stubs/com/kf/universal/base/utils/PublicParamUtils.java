/*
 * Stand-in for the kf universal pay SDK (outside SDK): the public parameters of pay requests: those of the
 * PayContextProvider the app set through PayTokenBridge (token first), then the extra parameters of its
 * ExtraParamsProvider.
 */
package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.holder.CallbackHolder;
import com.kf.universal.base.holder.ServiceHolder;
import com.kf.universal.base.pay.provider.ExtraParamsProvider;
import com.kf.universal.base.pay.provider.PayContextProvider;

import java.util.HashMap;
import java.util.Map;

public class PublicParamUtils {

    public static HashMap<String, Object> buildPublicParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        PayContextProvider provider = ServiceHolder.getInstance();
        HashMap<String, Object> contextParams = provider == null ? null : provider.getParams(context);
        if (contextParams != null) {
            params.putAll(contextParams);
        }
        ExtraParamsProvider extra = CallbackHolder.getInstance();
        HashMap<String, String> extraParams = extra == null ? null : extra.getExtraParams();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        return params;
    }

    public static Map<String, Object> getPublicParams(Context context) {
        return buildPublicParams(context);
    }

    public static String getPublicParam(Context context, String key) {
        Object value = buildPublicParams(context).get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getParam(Context context, String key) {
        return getPublicParam(context, key);
    }
}
