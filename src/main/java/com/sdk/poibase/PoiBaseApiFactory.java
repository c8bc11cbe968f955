package com.sdk.poibase;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.sdk.poibase.model.Callback;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建POI服务：请求发往 {@link PoiUrlConfig#baseUrl}
 */
public final class PoiBaseApiFactory {

    private PoiBaseApiFactory() {
    }

    public static PoiBaseApi createPoiBaseApi(Context context) {
        return new PoiBaseModel(context);
    }

    public interface PoiService extends RpcService {
        @Path("/poiservice/reversegeo")
        @Post
        void reverseGeo(@Body Map<String, Object> params, RpcService.Callback<ReverseGeoResult> callback);
    }

    private static final class PoiBaseModel extends BaseModel implements PoiBaseApi {

        PoiBaseModel(Context context) {
            super(context);
        }

        @Override
        public void reverseGeo(ReverseGeoParam param, final Callback<ReverseGeoResult> callback) {
            Map<String, Object> params = new HashMap<>();
            params.put("productid", param.productid);
            params.put("acc_key", param.accKey);
            params.put("platform", param.platform);
            params.put("map_type", param.mapType);
            params.put("coordinate_type", param.coordinate_type);
            params.put("requester_type", param.requester_type);
            params.put("caller_id", param.callerId);
            params.put("lang", param.lang);
            if (param.currentAddress != null) {
                params.put("user_loc_lat", param.currentAddress.lat);
                params.put("user_loc_lng", param.currentAddress.lng);
            }
            if (param.targetAddress != null) {
                params.put("select_lat", param.targetAddress.lat);
                params.put("select_lng", param.targetAddress.lng);
            }
            params.put("user_loc_accuracy", param.userLocAccuracy);
            params.put("user_loc_provider", param.userLocProvider);
            createService(PoiService.class, PoiUrlConfig.baseUrl).reverseGeo(params, new RpcService.Callback<ReverseGeoResult>() {
                @Override
                public void onSuccess(ReverseGeoResult result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure(IOException e) {
                    callback.onFail(e);
                }
            });
        }
    }
}
