/* Stand-in for the address SDK (outside SDK): a BaseModel that reads and updates the commute reminder on the POI server. */
package com.sdk.address.model;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.PoiUrlConfig;
import com.sdk.poibase.model.Callback;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CommuteInfoModel extends BaseModel {
    public CommuteInfoModel(Context context) {
        super(context);
    }

    private CommuteService service() {
        return createService(CommuteService.class, PoiUrlConfig.baseUrl);
    }

    private static Map<String, Object> params(CommuteParam param) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", param.productId);
        params.put("acc_key", param.accKey);
        params.put("token", param.token);
        params.put("user_id", param.userId);
        if (param.toWorkTime != null) {
            params.put("to_work_time", param.toWorkTime);
        }
        if (param.toHomeTime != null) {
            params.put("to_home_time", param.toHomeTime);
        }
        if (param.commute_push_switch >= 0) {
            params.put("commute_push_switch", param.commute_push_switch);
        }
        return params;
    }

    private static RpcService.Callback<CommuteResult> forward(Callback<CommuteResult> callback) {
        return new RpcService.Callback<CommuteResult>() {
            @Override
            public void onSuccess(CommuteResult response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFail(e);
            }
        };
    }

    public void getCommuteInfo(CommuteParam param, Callback<CommuteResult> callback) {
        service().getCommuteInfo(params(param), forward(callback));
    }

    public void updateCommuteInfo(CommuteParam param, Callback<CommuteResult> callback) {
        service().updateCommuteInfo(params(param), forward(callback));
    }
}
