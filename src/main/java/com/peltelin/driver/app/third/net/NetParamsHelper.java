package com.peltelin.driver.app.third.net;

import com.didi.sdk.business.api.CommonParamsProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's common request parameters as strings, for SDKs that send them themselves (e.g. as HTTP headers).
 */
public final class NetParamsHelper {
    private NetParamsHelper() {
    }

    /** @param encode URL-encode the values (needed where they travel in headers, which allow ASCII only) */
    public static Map<String, String> getCommonParams(boolean encode) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> param : CommonParamsProvider.getInstance().getCommonParams().entrySet()) {
            String value = String.valueOf(param.getValue());
            params.put(param.getKey(), encode ? urlEncode(value) : value);
        }
        return params;
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
