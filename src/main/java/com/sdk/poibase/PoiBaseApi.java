package com.sdk.poibase;

import com.sdk.poibase.model.Callback;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

/**
 * POI服务的接口
 */
public interface PoiBaseApi {
    void reverseGeo(ReverseGeoParam param, Callback<ReverseGeoResult> callback);
}
