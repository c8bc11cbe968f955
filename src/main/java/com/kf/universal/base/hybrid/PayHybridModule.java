/*
 * Turns calls from an H5 page over the JS bridge into an activity result for whoever started the
 * hosting activity. Every handler builds an Intent, sets it with RESULT_OK on the container's
 * activity and then finishes that activity, so the page closes on the first handled call. Coupon
 * calls store their choice in two fields that finishWithResult copies into the Intent. Deduction
 * and refresh calls build their Intent directly.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.CallbackFunction;
import com.didi.onehybrid.jsbridge.JsInterface;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

/**
 * H5和native jsBridge通信模块
 */
public class PayHybridModule extends BaseHybridModule {
    private final String TAG = PayHybridModule.class.getSimpleName();

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";

    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    /**
     * Coupon choice sent back by finishWithResult. It is null until a coupon call arrives, and 0
     * is the default for the best-combination flag.
     */
    private String mTicketId;
    private int selectBestCombination = 0;

    @JsInterface(value = "selectedCoupon")
    public void selectedCoupon(JSONObject data, CallbackFunction callBack) {
        // If a key is missing, optString gives "" and optInt gives 0, so a bare payload sends an
        // empty id and 0.
        mTicketId = data.optString("coupon_id");
        selectBestCombination = data.optInt("select_best_combination");
        finishWithResult();
    }

    @JsInterface(value = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject data, CallbackFunction callBack) {
        // The id is cleared, but the best-combination flag set by an earlier selectedCoupon is
        // still sent.
        mTicketId = "";
        finishWithResult();
    }

    @JsInterface(value = "selectDeduction")
    public void selectDeduction(JSONObject data, CallbackFunction callBack) {
        Intent intent = new Intent();
        // The whole payload is passed on as one JSON string for the caller to parse.
        intent.putExtra("param_change_dachejin", data.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    @JsInterface(value = "refreshPayInfo")
    public void refreshPayInfo(JSONObject data, CallbackFunction callBack) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }
}
