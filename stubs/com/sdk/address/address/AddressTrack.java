/* Stand-in for the address SDK (outside SDK): the address pages' analytics, sent to Omega. */
package com.sdk.address.address;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public final class AddressTrack {
    private AddressTrack() {
    }

    public static void trackReportButtonShow(String uid, String searchId, int entrance, int buttonType) {
        OmegaSDK.trackEvent("map_poi_report_button_sw", params(uid, searchId, entrance, buttonType));
    }

    public static void trackReportButtonClick(String uid, String searchId, int entrance, int buttonType) {
        OmegaSDK.trackEvent("map_poi_report_button_ck", params(uid, searchId, entrance, buttonType));
    }

    private static Map<String, Object> params(String uid, String searchId, int entrance, int buttonType) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("search_id", searchId);
        params.put("entrance", entrance);
        params.put("button_type", buttonType);
        return params;
    }
}
