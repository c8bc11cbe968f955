/*
 * Stand-in for the address SDK (outside SDK): a BaseModel that asks the POI server (PoiUrlConfig.baseUrl) for the user's common
 * addresses, switches their sync and deletes one; keeps the last answer per user for getCommonAddressLocal.
 */
package com.sdk.address.address.model;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.Callback;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiUrlConfig;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SelectAddressModel extends BaseModel implements ISelectAddressModel {
    private static final Map<String, RpcCommon> LOCAL = new ConcurrentHashMap<>();

    private final Context context;
    private final boolean isGlobalRequest;

    public SelectAddressModel(Context context, boolean isGlobalRequest) {
        super(context);
        this.context = context;
        this.isGlobalRequest = isGlobalRequest;
    }

    private PoiAddressService service() {
        return createService(PoiAddressService.class, PoiUrlConfig.baseUrl);
    }

    private static Map<String, Object> params(AddressParam<?, ?> param) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", param.productid);
        params.put("acc_key", param.accKey);
        params.put("city_id", param.city_id);
        putUser(params, param.getUserInfoCallback);
        return params;
    }

    private static void putUser(Map<String, Object> params, UserInfoCallback user) {
        if (user != null) {
            params.put("token", user.getToken());
            params.put("user_id", user.getUserId());
        }
    }

    private static String userId(AddressParam<?, ?> param) {
        return param.getUserInfoCallback == null ? "" : String.valueOf(param.getUserInfoCallback.getUserId());
    }

    private static <T> RpcService.Callback<T> forward(Callback<T> callback, String keepFor) {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T response) {
                if (keepFor != null && response instanceof RpcCommon && ((RpcCommon) response).errno == 0) {
                    LOCAL.put(keepFor, (RpcCommon) response);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }

    @Override
    public void getCommonAddress(AddressParam<?, ?> param, Callback<RpcCommon> callback) {
        Map<String, Object> params = params(param);
        params.put("is_global", isGlobalRequest ? 1 : 0);
        service().getCommonAddress(params, forward(callback, userId(param)));
    }

    @Override
    public void syncCommonAddress(PoiSelectParam<?, ?> param, boolean switchOn, Callback<HttpResultBase> callback) {
        Map<String, Object> params = param.getRequestParams(context);
        params.put("home_company_switch", switchOn ? 1 : 0);
        service().syncCommonAddress(params, forward(callback, null));
    }

    @Override
    public void deleteCommonAddress(AddressParam<?, ?> param, RpcCommonPoi poi, Callback<RpcCommon> callback) {
        Map<String, Object> params = params(param);
        params.put("type", param.addressType);
        if (poi != null) {
            params.put("poi_id", poi.poi_id);
        }
        service().deleteCommonAddress(params, forward(callback, userId(param)));
    }

    @Override
    public RpcCommon getCommonAddressLocal(String userId) {
        return LOCAL.get(String.valueOf(userId));
    }
}
