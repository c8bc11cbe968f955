/*
 * Sends the heat map network requests through NetConfigManager and passes the responses to the
 * caller's callback. There are two kinds of request: heat map data for the current map view, and
 * recommended points near the user. Each public method first cancels the previous call of its own
 * kind, using the handle saved in a field, and then stores the new handle. This keeps at most one
 * tracked call of each kind per requester. Heat map requests are signed, use the session token,
 * and carry the last known device coordinate, the map centre, zoom, distance, business and
 * car-level filters. Recommend requests use the user token with the current latitude, longitude
 * and city.
 */
package com.didi.sdk.business.core.hotmap.request;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.DebugSwitch;
import com.didi.sdk.business.api.LocationHelper;
import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.api.TicketHelper;
import com.didi.sdk.business.api.UserManager;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

public class HeatMapRequester {

    /**
     * Handles returned by sendRequest and used only for cancellation. They are never reset to
     * null, so a later cancel may target a call that has already finished.
     */
    private Object recommendCall;
    private Object heatMapCall;

    /**
     * requestHeatMap always passes this as reqType, so every heat map request sends req_type 0.
     */
    private static final int DEFAULT_VALUE = 0;
    private static final String COORD_TYPE = "GCJ02";

    /**
     * 热力图API
     */
    public  <T> void requestHeatMap(String category, String labelList, int isReqLabel, int businessId, int carLevel, int distance,
                                    double zoom, int reqSourceType, LatLng center, NetRequestCallback<T> callback) {
        // Cancelling before sending means a new viewport request replaces the one still in flight
        // from this requester.
        cancelHeatMap();
        sendHeatMapRequest(category, labelList, isReqLabel, DEFAULT_VALUE, businessId, carLevel, distance, zoom, reqSourceType, center, callback);
    }


    /**
     * 获取热力图推荐点信息
     */
    public void requestRecommend(NetRequestCallback<RecommendListResponse> callback) {
        // Works the same way as the heat map path. Note that this request uses getToken instead of
        // the session token, and reads the live latitude and longitude from LocationHelper instead
        // of the last cached coordinate.
        cancelRecommend();
        NetRequest netRequest = new NetRequest.Builder()
                .setPath("dHeatMapRecommend")//热力图 推荐点支持
                .setToken(UserManager.getInstance().getToken())
                .addParam("lat", LocationHelper.getInstance().getLatitude())
                .addParam("lng", LocationHelper.getInstance().getLongitude())
                .addParam("city_id", LocationHelper.getInstance().getCityId())
                .build();
        recommendCall = NetConfigManager.getInstance().sendRequest(netRequest, callback);
    }

    private <T> void sendHeatMapRequest(String category, String labelList, int isReqLabel, int reqType, int businessId,
                                        int carLevel, int distance, double zoom, int reqSourceType,
                                        LatLng center, NetRequestCallback<T> callback) {
        // Can be null when no location is known yet; lat and lng are then sent as 0.0.
        LocationInfo.Coordinate coord = LocationHelper.getInstance().getLastCoordinate();
        NetRequest netRequest = new NetRequest.Builder()
                .setPath("dHeatMap/index")//热力图基础功能
                .setToken(UserManager.getInstance().getSessionToken())
                .setSignRequired(true)
                .addParam("xtype", 1)
                .addParam("ticket", TicketHelper.getInstance().getTicket())
                .addParam("lat", coord == null ? 0.0d : coord.latitude)
                .addParam("lng", coord == null ? 0.0d : coord.longitude)
                .addParam("maptype", COORD_TYPE)
                .addParam("distance", distance)
                .addParam("zoom", zoom)
                .addParam("disp_center_lng", center == null ? 0.0d : center.longitude)//地图中心点经度 API
                .addParam("disp_center_lat", center == null ? 0.0d : center.latitude)//地图中心点纬度 API
                .addParam("req_source_type", reqSourceType)//请求来源 API
                .addParam("bu_source", 0)
                .addParam("appversion", DebugSwitch.getInstance().getAppVersion())
                .addParam("datatype", 2)
                .addParam("req_type", reqType)//请求类型 API
                .addParam("business_id", businessId)//业务方 API
                .addParam("car_level", carLevel)//车型 API
                .addParam("max_ret_num", "")//最大返回点数量 API
                .addParam("cluster_accuracy", "")//聚合精度 API
                .addParam("rec_radius", "")
                .addParam("label_list", labelList)//标签列表
                .addParam("is_req_lable", isReqLabel)//是否请求标签 API
                .addParam("city_id", LocationHelper.getInstance().getCityId())
                .setCategory(category)
                .build();
        // Kept so that the next requestHeatMap call can cancel this request.
        heatMapCall = NetConfigManager.getInstance().sendRequest(netRequest, callback);
    }

    private void cancelRecommend() {
        // Null only before the first recommend request.
        if (recommendCall != null) {
            NetConfigManager.getInstance().cancelRequest(recommendCall);
        }
    }

    private void cancelHeatMap() {
        if (heatMapCall != null) {
            NetConfigManager.getInstance().cancelRequest(heatMapCall);
        }
    }
}
