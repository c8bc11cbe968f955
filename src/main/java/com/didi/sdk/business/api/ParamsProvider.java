package com.didi.sdk.business.api;

import java.util.Map;

/**
 * The base parameters of requests: the common parameters of {@link CommonParamsProvider}.
 */
public class ParamsProvider {
    private static final ParamsProvider INSTANCE = new ParamsProvider();

    public static ParamsProvider instance() {
        return INSTANCE;
    }

    public Map<String, Object> getBaseParams() {
        return CommonParamsProvider.getInstance().getCommonParams();
    }
}
