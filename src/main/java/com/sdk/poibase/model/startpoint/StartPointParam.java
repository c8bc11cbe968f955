/*
 * Request parameters for a start-point query. buildParams extends the map from getCommonParams
 * with location, network, user, channel, time, page and confirmation values, and adds most
 * optional strings only when they are non-empty. getPreChooseParams is separate: it packs the
 * pre-chosen product and the start and destination points, and pointToJson turns each point into a
 * JSON string.
 */
package com.sdk.poibase.model.startpoint;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartPointParam extends CommonParam {
    public RpcPoiBaseInfo startPoint;
    public RpcPoiBaseInfo destPoint;

    public String requestSourceType;
    public String currentPage;
    public boolean confirmed;
    public String productCategory;
    public String carType;
    
    public float userLocAccuracy;
    public String userLocProvider;

    public String networkyType;
    public String passengerId;

    public String wifiInfor;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> param = getCommonParams(context);
        // Always added, so an accuracy that was never set goes out as 0.0.
        param.put("user_loc_accuracy", userLocAccuracy);

        if (!TextUtils.isEmpty(userLocProvider)) {
            param.put("user_loc_provider", userLocProvider);
        }

        if (!TextUtils.isEmpty(networkyType)) {
            param.put("networky_type", networkyType);
        }

        if (!TextUtils.isEmpty(passengerId)) {
            param.put("passenger_id", passengerId);
        }
        
        // user_id prefers the inherited userId and falls back to passengerId; when both are empty
        // the key is left out.
        if (!TextUtils.isEmpty(userId)) {
            param.put("user_id", userId);
        } else if (!TextUtils.isEmpty(passengerId)) {
            param.put("user_id", passengerId);
        }

        String channel = SystemUtil.getChannelId();
        if(!TextUtils.isEmpty(channel)){
            param.put("channel", channel);
        }

        // Wall-clock milliseconds at build time, so two builds from the same object differ.
        param.put("local_time", System.currentTimeMillis());
        
        if(!TextUtils.isEmpty(requestSourceType)) {
            param.put("request_source_type", requestSourceType);
        }
        
        if (!TextUtils.isEmpty(carType)) {
            param.put("car_type", carType);
        }
        if (!TextUtils.isEmpty(currentPage)) {
            param.put("current_page", currentPage);
        }

        // Sent as 1 or 0 rather than as a boolean.
        param.put("is_start_point_confirmed", confirmed ? 1 : 0);
        return param;
    }

    /**
     * All three keys are always present, even when productCategory is null, and each point is sent
     * as a JSON string rather than a nested map.
     */
    public HashMap<String, Object> getPreChooseParams() {
        HashMap<String, Object> preChoose = new HashMap<>();
        preChoose.put("pre_product_category", productCategory);
        preChoose.put("pre_choose_start_point", pointToJson(startPoint));
        preChoose.put("pre_choose_destination_point", pointToJson(destPoint));
        return preChoose;
    }

    private String pointToJson(RpcPoiBaseInfo poiBaseInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null point yields the text of an empty object, "{}", not an empty string.
            if (poiBaseInfo != null) {
                // Some JSON keys differ from field names; for example, searchId is written as
                // req_search_id and walkDistance as walk_distance.
                jsonObject.put("poi_id", poiBaseInfo.poi_id);
                jsonObject.put("displayname", poiBaseInfo.displayname);
                jsonObject.put("address", poiBaseInfo.address);
                jsonObject.put("addressAll", poiBaseInfo.addressAll);
                jsonObject.put("lat", poiBaseInfo.lat);
                jsonObject.put("lng", poiBaseInfo.lng);
                jsonObject.put("city_id", poiBaseInfo.city_id);
                jsonObject.put("city_name", poiBaseInfo.city_name);
                jsonObject.put("srctag", poiBaseInfo.srctag);
                jsonObject.put("coordinate_type", poiBaseInfo.coordinate_type);
                jsonObject.put("req_search_id", poiBaseInfo.searchId);
                jsonObject.put("walk_distance", poiBaseInfo.walkDistance);
                jsonObject.put("walk_time", poiBaseInfo.walkTime);
                jsonObject.put("confirm_pop_reason", poiBaseInfo.confirmPopReason);
                jsonObject.put("confirm_pop", poiBaseInfo.confirmPop);
                jsonObject.put("text_type", poiBaseInfo.textType);
                jsonObject.put("count_down_time", poiBaseInfo.countDownTime);
            }
            return jsonObject.toString();
        } catch (JSONException ignore) {
            // Any JSONException from a put discards the partly filled object, and an empty string
            // is returned instead.
            return "";
        }
    }
}
