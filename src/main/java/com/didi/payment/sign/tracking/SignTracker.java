/*
 * Reports analytics events through OmegaSDK, adding the passenger and city to general events and
 * mapping bind-error channel codes to error event names.
 */
package com.didi.payment.sign.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.sign.sdk.open.status.SignStatusCode;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SignTracker {

    public static void trackEvent(Context context, String eventName) {
        trackEvent(context, eventName, new HashMap<String, Object>());
    }

    /**
     * Writes passenger_id (from the common uid) and city_id into the caller's map, replacing any
     * values already there under those keys; the map must be mutable.
     */
    public static void trackEvent(Context context, String eventName, Map<String, Object> params) {
        Map commonParams =  PayBaseParamUtil.getCommonParams(context);
        params.put(SignKeys.Param.passengerId, commonParams.get("uid"));
        params.put(SignKeys.Param.cityId, commonParams.get("city_id"));
        OmegaSDK.trackEvent(eventName, params);
    }

    /**
     * Only channels 133, 134 and 194 produce an event; for example trackError(194, msg) reports
     * wechatBindError with errMsg, while 183, 408 or any other code records nothing.
     */
    public static void trackError(int primaryCode, String msg) {
        String eventId = null;
        switch (primaryCode) {
            // 微信绑定
            case SignStatusCode.wechatCode:
                eventId = SignKeys.ErrorEvents.wechatBindError;
                break;
            // 支付宝绑定
            case SignStatusCode.primaryCode:
                eventId = SignKeys.ErrorEvents.alipayBindError;
                break;
            // 该渠道同样记为微信绑定出错
            case SignStatusCode.quaternaryCode:
                eventId = SignKeys.ErrorEvents.wechatBindError;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("errMsg", msg);
            OmegaSDK.trackEvent(eventId, "", params);
        }
    }

}
