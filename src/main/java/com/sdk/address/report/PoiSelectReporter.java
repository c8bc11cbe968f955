package com.sdk.address.report;

import android.app.Activity;
import android.util.SparseArray;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.hundredtwentyfivezwrtbqr;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.security.safecollector.hundredtwentyfiveriwokz;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;

public class PoiSelectReporter {

    private static final String PICKUP_TYPE = "pickup";
    private static final String DROPOFF_TYPE = "dropoff";
    private static final String HOME_TYPE = "home";
    private static final String COMPANY_TYPE = "company";
    private static final String OTHER_TYPE = "other";

    private static final SparseArray<String> ADDRESS_TYPE_NAMES = new SparseArray<>(5);

    static {
        ADDRESS_TYPE_NAMES.put(1, PICKUP_TYPE);
        ADDRESS_TYPE_NAMES.put(2, DROPOFF_TYPE);
        ADDRESS_TYPE_NAMES.put(3, HOME_TYPE);
        ADDRESS_TYPE_NAMES.put(4, COMPANY_TYPE);
        ADDRESS_TYPE_NAMES.put(5, DROPOFF_TYPE);
    }

    /**
     * 上报用户选中的POI
     */
    public static void reportPoiSelect(Activity activity,
                                       PoiSelectParam param,
                                       ReportEntry.DetailPageType detailPageType,
                                       final RpcPoiBaseInfo poiBaseInfo) {

        reportPoiSelect(activity, param, detailPageType, poiBaseInfo, null);
    }

    public static void reportPoiSelect(Activity activity,
                                       PoiSelectParam<?, ?> param,
                                       ReportEntry.DetailPageType detailPageType,
                                       final RpcPoiBaseInfo poiBaseInfo,
                                       HashMap<String, String> attachInfo) {
        if (activity == null || param == null) {
            return;
        }

        FixInfo.hundredtwentyfiveaeuumahzy_2 fBuilder = new FixInfo.hundredtwentyfiveaeuumahzy_2();
        if (param.getUserInfoCallback != null) {

            fBuilder.hundredtwentyfiveedkefdpb(param.getUserInfoCallback.getToken());
            fBuilder.hundredtwentyfiveyeokfaj(param.getUserInfoCallback.getPhone());
        }
        fBuilder.hundredtwentyfiveonbdp("2");
        fBuilder.hundredtwentyfivejjxkle(param.accKey);
        fBuilder.hundredtwentyfiveslmcafjf(hundredtwentyfiveriwokz.hundredtwentyfivevxisoekq(activity.getApplicationContext()));
        fBuilder.hundredtwentyfiveriwokz(SystemUtil.getVersion());
        fBuilder.hundredtwentyfivefegkw(String.valueOf(param.productid));
        fBuilder.hundredtwentyfivebyhdqr(param.requesterType);
        fBuilder.hundredtwentyfiveojqfaitsc(param.query == null ? "" : param.query);

        if (param.currentAddress != null) {
            fBuilder.hundredtwentyfivefwmfwlvky(String.valueOf(param.currentAddress.city_id));

            fBuilder.hundredtwentyfivezwrtbqr(String.valueOf(param.currentAddress.lng));
            fBuilder.hundredtwentyfivezqjnlp(String.valueOf(param.currentAddress.lat));
        }

        fBuilder.hundredtwentyfiventlaesks(ADDRESS_TYPE_NAMES.get(param.addressType, OTHER_TYPE));

        FixInfo fixInfo = new FixInfo(fBuilder);


        hundredtwentyfivezwrtbqr entryParams = new hundredtwentyfivezwrtbqr() {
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
            public String hundredtwentyfiveriwokz() {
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

        ReportEntry.hundredtwentyfivezqjnlp baseInfo = new ReportEntry.hundredtwentyfivezqjnlp();
        if (poiBaseInfo != null) {
            baseInfo = new ReportEntry.hundredtwentyfivezqjnlp();
            baseInfo.hundredtwentyfiveaeuumahzy = poiBaseInfo.poi_id;
            baseInfo.hundredtwentyfivezqjnlp = poiBaseInfo.address;
            baseInfo.hundredtwentyfivezwrtbqr = poiBaseInfo.displayname;
            baseInfo.hundredtwentyfivefwmfwlvky = new LatLng(poiBaseInfo.lat, poiBaseInfo.lng);
        }

        if (attachInfo != null) {
            baseInfo.hundredtwentyfiveedkefdpb = attachInfo.get("location_type");
            baseInfo.hundredtwentyfivevxisoekq = attachInfo.get("entrance_type");
            baseInfo.hundredtwentyfiveojqfaitsc = attachInfo.get("userid");
        }

        reportEntry.hundredtwentyfiveaeuumahzy(detailPageType, baseInfo);
    }
}
