/*
 * Stand-in for the pay base SDK (outside SDK): the common parameters of pay requests and pay events, read from
 * the app's pay config (PayManager, set by PayInitHelper), the signed-in driver and the current city.
 */
package com.didi.payment.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.CityHelper;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.PayConfig;
import com.didi.sdk.business.api.PayManager;

import java.util.HashMap;

public class PayBaseParamUtil {

    /** token, app id and source type of the pay config, plus the common parameters. */
    public static HashMap<String, Object> getRequestParams(Context context) {
        HashMap<String, Object> params = getCommonParams(context);
        PayConfig.Provider config = PayManager.getInstance().getConfig();
        if (config != null) {
            params.put("token", config.getToken());
            params.put("app_id", config.getAppId());
            params.put("source_type", config.getSourceType());
        }
        return params;
    }

    /** uid of the signed-in driver and city_id of the current city (when known). */
    public static HashMap<String, Object> getCommonParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        String uid = LoginManager.getInstance().getUid();
        if (uid != null) {
            params.put("uid", uid);
        }
        String cityId = CityHelper.instance.getCityId();
        if (cityId != null) {
            params.put("city_id", cityId);
        }
        return params;
    }
}
