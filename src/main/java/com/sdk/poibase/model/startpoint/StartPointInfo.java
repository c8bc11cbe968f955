/*
 * Gson-mapped reply to a start-point request, built on HttpResultBase. It holds recommended start
 * and end points, reverse-geocode results, fence and station data and per-car-type start info. Its
 * getters copy the reply's searchId onto each POI they return and onto that POI's base info, so
 * the id travels with the points. getPreferredStartPoint picks one point from the recommended
 * list, or else falls back to the reverse-geocode list.
 */
package com.sdk.poibase.model.startpoint;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;
import com.didi.sdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StartPointInfo extends HttpResultBase {
    
    @SerializedName("search_id")
    public String searchId;
    
    @SerializedName("canonical_country_code")
    public String canonicalCountryCode;
    
    @SerializedName("carpool_require_trace_id")
    public String carpollTraceId;
    
    /**
     * 国家ID
     */
    @SerializedName("country_id")
    public int countryId = -1;

    /**
     * 所属城市的id
     */
    @SerializedName("city_id")
    public int cityId = -1;

    /**
     * 所属城市名称
     */
    @SerializedName("city")
    public String city;

    /**
     * 国家代码
     */
    @SerializedName("country_code")
    public String countryCode;
    
    @SerializedName("lang")
    public String language;

    /**
     * 推荐起点
     */
    @SerializedName("rec_start_points")
    public ArrayList<RpcPoi> recStartPoints;

    /**
     * 推荐终点
     */
    @SerializedName("rec_destination")
    public ArrayList<RpcPoi> recDestination;

    /**
     * 推荐起点围栏
     */
    @SerializedName("rec_start_fence_info")
    public FenceInfo startFenceInfo;

    /**
     * 站点信息
     */
    @SerializedName("station_info")
    public StationInfo stationInfo;

    /**
     * 反查结果list
     */
    @SerializedName("rgeo_result")
    public ArrayList<RpcPoi> result;


    /**
     * 各车型的起点信息
     */
    @SerializedName("poi_site")
    public List<CarTypeStartPointInfo> allTypePointInfo;

    /**
     * 主场景是否展示站点信息
     */
    @SerializedName("main_scene_show_station_info")
    public int showStationInfo;

    /**
     * 获取推荐起点, 并为其设置searchId
     *
     * @return 推荐的起点
     */
    public ArrayList<RpcPoi> getRecStartPoints() {
        // With nothing to stamp, the list is returned as it is.
        if (CommonUtils.ListUtils.isEmpty(recStartPoints)) {
            return recStartPoints;
        }
        for (RpcPoi recPoi : recStartPoints) {
            // Stamps the reply's searchId onto the point and, when it has base info, onto that
            // too; the list is changed in place, so any held references see the ids.
            recPoi.searchId = this.searchId;
            if (recPoi.hasBaseInfo()) {
                recPoi.base_info.searchId = this.searchId;
            }
        }
        return recStartPoints;
    }

    /**
     * 找到首选起点
     *
     * @return 返回首选起点或者null
     */
    public RpcPoi getPreferredStartPoint() {
        RpcPoi preferredStartPoint = null;
        // Each point visited gets searchId, and the scan stops at the first point whose base info
        // has is_recommend_absorb == 1; for example, with A(0), B(1), C the result is B and C
        // stays unstamped.
        if (!CommonUtils.ListUtils.isEmpty(recStartPoints)) {
            for (RpcPoi recPoi : recStartPoints) {
                recPoi.searchId = this.searchId;
                if (recPoi.hasBaseInfo()) {
                    recPoi.base_info.searchId = this.searchId;
                }
                if (recPoi.hasBaseInfo()
                        && recPoi.base_info.is_recommend_absorb == 1) {
                    preferredStartPoint = recPoi;
                    break;
                }
            }
        }

        // When no recommended point absorbs, the first reverse-geocode result is used; only its
        // own searchId is set here, not its base info's.
        if (preferredStartPoint == null
                && !CommonUtils.ListUtils.isEmpty(result)) {
            preferredStartPoint = result.get(0);
        }

        // Null only when neither list yields a point.
        if (preferredStartPoint != null) {
            preferredStartPoint.searchId = searchId;
        }
        return preferredStartPoint;
    }

    /**
     * Same in-place stamping as getRecStartPoints, applied to the reverse-geocode list.
     */
    public ArrayList<RpcPoi> getResultPoints() {
        if (CommonUtils.ListUtils.isEmpty(result)) {
            return result;
        }
        for (RpcPoi pt : result) {
            pt.searchId = this.searchId;
            if (pt.hasBaseInfo()) {
                pt.base_info.searchId = this.searchId;
            }
        }
        return result;
    }
}
