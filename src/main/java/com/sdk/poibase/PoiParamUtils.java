/*
 * Converts between AddressParam and PoiSelectParam by copying matching fields one by one, maps
 * page types to numeric address codes, and stamps a country id and code onto lists of POIs. Every
 * method is static and creates or mutates objects without keeping any state of its own.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class PoiParamUtils {

    /**
     * Maps the page type to a code: PAGE_TYPE_DESTINATION (3) gives 1, PAGE_TYPE_WAYPOINT (4)
     * gives 2, and anything else, including the start value 1, gives -1. Because several page
     * constants share 3 and 4, PAGE_TYPE_CALL also yields 1.
     */
    public static int getAddressType(AddressParam param) {
        if (param.addressType == PoiSelectParam.PAGE_TYPE_DESTINATION) {
            return 1;
        } else if (param.addressType == PoiSelectParam.PAGE_TYPE_WAYPOINT) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Uses the same mapping as the AddressParam overload, so keep both in step when adding page
     * types.
     */
    public static int getAddressType(PoiSelectParam param) {
        if (param.addressType == PoiSelectParam.PAGE_TYPE_DESTINATION) {
            return 1;
        } else if (param.addressType == PoiSelectParam.PAGE_TYPE_WAYPOINT) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * 设置国家信息
     */
    public static void setCountryInfo(int country_type, String country_code, ArrayList<RpcPoi>... pois) {
        // A null varargs array is ignored, and a call with no lists just loops zero times.
        if (pois == null) {
            return;
        }
        for (ArrayList<RpcPoi> poiList : pois) {
            if (poiList == null) {
                continue;
            }
            for (RpcPoi rpcPoi : poiList) {
                // POIs without base_info are skipped and the others are changed in place, so every
                // holder of the same list sees the new country.
                if (rpcPoi.base_info != null) {
                    rpcPoi.base_info.countryId = country_type;
                    rpcPoi.base_info.countryCode = country_code;
                }
            }
        }
    }

    /**
     * 更新国家信息
     */
    public static void updateCountryInfo(int country_type, String country_code, ArrayList<RpcPoi>... pois) {
        // Performs exactly the same in-place overwrite as setCountryInfo.
        if (pois == null) {
            return;
        }
        for (ArrayList<RpcPoi> poiList : pois) {
            if (poiList == null) {
                continue;
            }
            for (RpcPoi rpcPoi : poiList) {
                if (rpcPoi.base_info != null) {
                    rpcPoi.base_info.countryId = country_type;
                    rpcPoi.base_info.countryCode = country_code;
                }
            }
        }
    }

    /**
     * PoiSelectParam to AddressParam
     */
    public static AddressParam toAddressParam(PoiSelectParam param) {
        // Null in gives null out rather than an empty AddressParam.
        if (param == null) {
            return null;
        }

        AddressParam addressParam = new AddressParam();
        addressParam.city_id = param.city_id;
        addressParam.departure_time = param.departure_time;
        addressParam.query = param.query;
        addressParam.order_type = param.order_type;
        addressParam.assist = param.assist;
        addressParam.mansearch = param.mansearch;
        addressParam.is_no_cache = param.is_no_cache;
        addressParam.is_test = param.is_test;
        addressParam.productid = param.productid;
        addressParam.accKey = param.accKey;
        addressParam.mapType = param.mapType;
        // Field names differ between the classes here: coordinateType and requesterType map to
        // snake_case fields.
        addressParam.coordinate_type = param.coordinateType;
        addressParam.requester_type = param.requesterType;
        addressParam.currentAddress = param.currentAddress;
        // targetAddress is taken from the start POI's base_info only when hasValidStartPoi passes;
        // otherwise it keeps its default value.
        if (param.hasValidStartPoi()) {
            addressParam.targetAddress = param.startPoiAddressPair.rpcPoi.base_info;
        }
        addressParam.addressType = param.addressType;
        addressParam.showSelectCity = param.showSelectCity;
        addressParam.canSelectCity = param.canSelectCity;
        addressParam.isCrossCity = param.isCrossCity;
        addressParam.showAllCity = param.showAllCity;
        addressParam.fontScale = param.fontScale;
        addressParam.hideHomeCompany = param.hideHomeCompany;
        addressParam.isGlobalRequest = param.isGlobalRequest;
        addressParam.searchHint = param.searchHint;
        addressParam.passengerType = param.passengerType;
        // The callbacks are assigned, not copied, so both params call into the same objects.
        addressParam.managerCallback = param.managerCallback;
        addressParam.getUserInfoCallback = param.getUserInfoCallback;

        addressParam.setCities(param.getCities());
        addressParam.isDisplayTrafficReport = param.isDisplayTrafficReport;
        return addressParam;
    }

    /**
     * AddressParam to PoiSelectParam
     */
    public static PoiSelectParam toPoiSelectParam(AddressParam param) {
        // Null in gives null out rather than an empty PoiSelectParam.
        if (param == null) {
            return null;
        }

        // Fields without a counterpart, such as the end pair, waypoints and recommends, keep
        // PoiSelectParam defaults, so a round trip through AddressParam drops them.
        PoiSelectParam poiSelectParam = new PoiSelectParam();
        poiSelectParam.city_id = param.city_id;
        poiSelectParam.departure_time = param.departure_time;
        poiSelectParam.query = param.query;
        poiSelectParam.order_type = param.order_type;
        poiSelectParam.assist = param.assist;
        poiSelectParam.mansearch = param.mansearch;
        poiSelectParam.is_no_cache = param.is_no_cache;
        poiSelectParam.is_test = param.is_test;
        poiSelectParam.productid = param.productid;
        poiSelectParam.accKey = param.accKey;
        poiSelectParam.mapType = param.mapType;
        poiSelectParam.coordinateType = param.coordinate_type;
        poiSelectParam.requesterType = param.requester_type;
        poiSelectParam.currentAddress = param.currentAddress;

        // A start pair is always created, even when targetAddress is null, so hasValidStartPoi on
        // the result depends on what RpcPoi.isValid says about that base info.
        RpcPoi rpcPoi = new RpcPoi(param.targetAddress);
        poiSelectParam.startPoiAddressPair = new PoiSelectPointPair(rpcPoi);

        poiSelectParam.addressType = param.addressType;
        poiSelectParam.showSelectCity = param.showSelectCity;
        poiSelectParam.canSelectCity = param.canSelectCity;
        poiSelectParam.isCrossCity = param.isCrossCity;
        poiSelectParam.showAllCity = param.showAllCity;
        poiSelectParam.fontScale = param.fontScale;
        poiSelectParam.hideHomeCompany = param.hideHomeCompany;
        poiSelectParam.isGlobalRequest = param.isGlobalRequest;
        poiSelectParam.searchHint = param.searchHint;
        poiSelectParam.passengerType = param.passengerType;
        poiSelectParam.managerCallback = param.managerCallback;
        poiSelectParam.getUserInfoCallback = param.getUserInfoCallback;
        poiSelectParam.setCities(param.getCities());
        poiSelectParam.isDisplayTrafficReport = param.isDisplayTrafficReport;
        return poiSelectParam;
    }
}
