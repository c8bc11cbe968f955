/*
 * Converts between the RpcPoi and RpcCommonPoi models and builds an RpcCommon from the home and
 * company POIs of a recommendation result. Both buildCommonAddresses overloads run toCommonPoi on
 * those two POIs, label each with a localized string and the result's search id, and set errno to
 * 0. The FastFrameContext overload also sets type 3 for home and 4 for company. toCommonPoi and
 * toRpcPoi copy the same set of fields in opposite directions.
 */
package com.sdk.address.util;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.fastframe.FastFrameContext;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

public class PoiConvertUtil {
    /**
     * The list holds zero, one or two entries, home before company. A missing POI, or one without
     * base_info, is skipped; a null recSug throws.
     */
    public static RpcCommon buildCommonAddresses(FastFrameContext context, RpcRecSug recSug) {
        RpcCommon common = new RpcCommon();
        common.errno = 0;
        common.commonAddresses = new ArrayList<>();

        RpcCommonPoi homePoi = toCommonPoi(recSug.home_poi);
        if (homePoi != null) {
            homePoi.name = context.getString(R.string.poi_one_address_home_param);
            // Only this overload sets type; the Context overload leaves it unset.
            homePoi.type = 3;
            // The result's search_id overwrites the searchId that toCommonPoi copied from the POI.
            homePoi.searchId = recSug.search_id;
            common.commonAddresses.add(homePoi);
        }

        RpcCommonPoi companyPoi = toCommonPoi(recSug.company_poi);
        if (companyPoi != null) {
            companyPoi.name = context.getString(R.string.poi_one_address_company_param);
            companyPoi.type = 4;
            companyPoi.searchId = recSug.search_id;
            common.commonAddresses.add(companyPoi);
        }

        return common;
    }

    public static RpcCommon buildCommonAddresses(Context context, RpcRecSug recSug) {
        RpcCommon common = new RpcCommon();
        common.errno = 0;
        common.commonAddresses = new ArrayList<>();

        RpcCommonPoi homePoi = toCommonPoi(recSug.home_poi);
        if (homePoi != null) {
            homePoi.name = context.getString(R.string.poi_one_address_home_param);
            homePoi.searchId = recSug.search_id;
            common.commonAddresses.add(homePoi);
        }

        RpcCommonPoi companyPoi = toCommonPoi(recSug.company_poi);
        if (companyPoi != null) {
            companyPoi.name = context.getString(R.string.poi_one_address_company_param);
            companyPoi.searchId = recSug.search_id;
            common.commonAddresses.add(companyPoi);
        }

        return common;
    }


    public static RpcCommonPoi toCommonPoi(RpcPoi rpcPoi) {
        // Every field except searchId comes from base_info, so a POI without it converts to null
        // rather than to a half-filled object.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            return null;
        }
        RpcCommonPoi result = new RpcCommonPoi();
        result.displayName = rpcPoi.base_info.displayname;
        result.address = rpcPoi.base_info.address;
        result.addressDetail = rpcPoi.base_info.addressAll;
        result.latitude = rpcPoi.base_info.lat;
        result.longitude = rpcPoi.base_info.lng;
        result.cityId = rpcPoi.base_info.city_id;
        result.cityName = rpcPoi.base_info.city_name;
        result.poi_id = rpcPoi.base_info.poi_id;
        result.countryID = rpcPoi.base_info.countryId;
        result.countryCode = rpcPoi.base_info.countryCode;
        // searchId is read from the outer RpcPoi, not from base_info. Only the fields listed here
        // are carried over.
        result.searchId = rpcPoi.searchId;
        result.srcTag = rpcPoi.base_info.srctag;
        return result;
    }

    public static RpcPoi toRpcPoi(RpcCommonPoi commonPoi) {
        if (commonPoi == null) {
            return null;
        }
        // A fresh base_info is always built, so after a round trip through toCommonPoi it holds
        // only the fields copied here, and type is not carried back.
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = commonPoi.displayName;
        poi.base_info.address = commonPoi.address;
        poi.base_info.addressAll = commonPoi.addressDetail;
        poi.base_info.lat = commonPoi.latitude;
        poi.base_info.lng = commonPoi.longitude;
        poi.base_info.city_name = commonPoi.cityName;
        poi.base_info.city_id = commonPoi.cityId;
        poi.base_info.poi_id = commonPoi.poi_id;
        poi.base_info.countryId = commonPoi.countryID;
        poi.base_info.countryCode = commonPoi.countryCode;
        poi.searchId = commonPoi.searchId;
        poi.base_info.srctag = commonPoi.srcTag;
        return poi;
    }
}
