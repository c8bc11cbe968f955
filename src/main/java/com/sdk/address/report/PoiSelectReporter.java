/*
 * Builds a report of the POI a user selected from a PoiSelectParam and the chosen POI, then hands
 * it to ReportEntry. The short overload forwards with no attach map. The full one fills a FixInfo
 * builder with user, device, product and location fields, and turns the numeric address type into
 * a name through a static table. It then builds an EntryParams, copies the POI and any attach
 * fields into a ReportEntry.PoiInfo, and calls reportPoi. Nothing is reported when the activity or
 * the param is null.
 */
package com.sdk.address.report;

import android.app.Activity;
import android.util.SparseArray;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.EntryParams;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.security.safecollector.SafeCollector;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;

public class PoiSelectReporter {

    private static final String PICKUP_TYPE = "pickup";
    private static final String DROPOFF_TYPE = "dropoff";
    private static final String HOME_TYPE = "home";
    private static final String COMPANY_TYPE = "company";
    private static final String OTHER_TYPE = "other";

    /**
     * Maps param.addressType to the type name sent in the report. It is filled once in the static
     * block and only read afterwards; codes outside 1–5 fall back to OTHER_TYPE at the lookup.
     */
    private static final SparseArray<String> ADDRESS_TYPE_NAMES = new SparseArray<>(5);

    static {
        ADDRESS_TYPE_NAMES.put(1, PICKUP_TYPE);
        ADDRESS_TYPE_NAMES.put(2, DROPOFF_TYPE);
        ADDRESS_TYPE_NAMES.put(3, HOME_TYPE);
        ADDRESS_TYPE_NAMES.put(4, COMPANY_TYPE);
        // Code 5 maps to the dropoff name as well, so it reports the same as code 2.
        ADDRESS_TYPE_NAMES.put(5, DROPOFF_TYPE);
    }

    /**
     * 上报用户选中的POI
     */
    public static void reportPoiSelect(Activity activity,
                                       PoiSelectParam param,
                                       ReportEntry.DetailPageType detailPageType,
                                       final RpcPoiBaseInfo poiBaseInfo) {

        // Passing a null attach map leaves locationType, entranceType and userId unset in the
        // report.
        reportPoiSelect(activity, param, detailPageType, poiBaseInfo, null);
    }

    public static void reportPoiSelect(Activity activity,
                                       PoiSelectParam<?, ?> param,
                                       ReportEntry.DetailPageType detailPageType,
                                       final RpcPoiBaseInfo poiBaseInfo,
                                       HashMap<String, String> attachInfo) {
        // Both are dereferenced below, for the application context and the param fields, so a null
        // here drops the report silently instead of throwing.
        if (activity == null || param == null) {
            return;
        }

        FixInfo.Builder fBuilder = new FixInfo.Builder();
        // Token and phone are set only when a user-info callback is present; otherwise they are
        // left unset.
        if (param.getUserInfoCallback != null) {

            fBuilder.setToken(param.getUserInfoCallback.getToken());
            fBuilder.setPhone(param.getUserInfoCallback.getPhone());
        }
        fBuilder.setPlatform("2");
        fBuilder.setAccKey(param.accKey);
        fBuilder.setDeviceId(SafeCollector.getAndroidId(activity.getApplicationContext()));
        fBuilder.setAppVersion(SystemUtil.getVersion());
        fBuilder.setProductId(String.valueOf(param.productid));
        fBuilder.setRequesterType(param.requesterType);
        // A null query is sent as an empty string, not null.
        fBuilder.setQuery(param.query == null ? "" : param.query);

        // City id and coordinates come from the current address; without one they stay unset.
        if (param.currentAddress != null) {
            fBuilder.setCityId(String.valueOf(param.currentAddress.city_id));

            fBuilder.setLng(String.valueOf(param.currentAddress.lng));
            fBuilder.setLat(String.valueOf(param.currentAddress.lat));
        }

        // Example: addressType 4 gives "company", while 0 or 7 gives "other".
        fBuilder.setAddressType(ADDRESS_TYPE_NAMES.get(param.addressType, OTHER_TYPE));

        FixInfo fixInfo = new FixInfo(fBuilder);


        // Every method of this anonymous EntryParams returns null except getEntrance, which
        // returns the fixed string "6".
        EntryParams entryParams = new EntryParams() {
            @Override
            public String hundredtwentyfiveonbdp() {
                return null;
            }

            @Override
            public String hundredtwentyfiveyeokfaj() {
                return null;
            }

            @Override
            public String hundredtwentyfiveedkefdpb() {
                return null;
            }

            @Override
            public String hundredtwentyfiveaeuumahzy() {
                return null;
            }

            @Override
            public String hundredtwentyfiveslmcafjf() {
                return null;
            }

            @Override
            public String getEntrance() {
                return "6";
            }

            @Override
            public String hundredtwentyfivevxisoekq() {
                return null;
            }

            @Override
            public String hundredtwentyfivezqjnlp() {
                return null;
            }

            @Override
            public String hundredtwentyfivewrsdrrywh() {
                return null;
            }

            @Override
            public String hundredtwentyfivezwrtbqr() {
                return null;
            }

            @Override
            public String hundredtwentyfivezldwtgp() {
                return null;
            }

            @Override
            public String hundredtwentyfivefwmfwlvky() {
                return null;
            }

            @Override
            public String hundredtwentyfiveojqfaitsc() {
                return null;
            }
        };

        ReportEntry reportEntry = new ReportEntry(activity, fixInfo, entryParams);

        // baseInfo is non-null even without a POI, so the attach fields can still be written and
        // reportPoi always receives an object. A null poiBaseInfo leaves id, address, name and
        // latLng unset.
        ReportEntry.PoiInfo baseInfo = new ReportEntry.PoiInfo();
        if (poiBaseInfo != null) {
            baseInfo = new ReportEntry.PoiInfo();
            baseInfo.poiId = poiBaseInfo.poi_id;
            baseInfo.address = poiBaseInfo.address;
            baseInfo.name = poiBaseInfo.displayname;
            // LatLng takes latitude first, so lat and lng are passed in that order.
            baseInfo.latLng = new LatLng(poiBaseInfo.lat, poiBaseInfo.lng);
        }

        // Only these three keys are read. An absent key gives a null field, and any other entries
        // are ignored.
        if (attachInfo != null) {
            baseInfo.locationType = attachInfo.get("location_type");
            baseInfo.entranceType = attachInfo.get("entrance_type");
            baseInfo.userId = attachInfo.get("userid");
        }

        reportEntry.reportPoi(detailPageType, baseInfo);
    }
}
