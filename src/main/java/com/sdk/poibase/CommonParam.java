package com.sdk.poibase;

import android.content.Context;
import android.os.Build;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 地址SDK各请求共用的参数
 */
public class CommonParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public int productid;
    public String accKey;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public int passengerType;
    public String userId;
    public boolean isGlobalRequest;
    public RpcPoiBaseInfo currentAddress;

    public Map<String, Object> getCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productid);
        params.put("acc_key", accKey);
        params.put("map_type", mapType);
        params.put("coordinate_type", coordinateType);
        params.put("requester_type", requesterType);
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        if (context != null) {
            params.put("app_id", context.getPackageName());
        }
        if (currentAddress != null) {
            params.put("user_loc_lat", currentAddress.lat);
            params.put("user_loc_lng", currentAddress.lng);
            params.put("city_id", currentAddress.city_id);
        }
        return params;
    }
}
