/*
 * Opens a hybrid web page in FusionWebActivity and turns the JSON the page hands back on close
 * into a typed callback. Each public open method checks that the activity is alive, registers one
 * close-page listener on the shared HebeManager instance, then starts the page. The listener reads
 * one key from the returned JSON to choose between success and failure.
 */
package com.garmetro.finance.hebe.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.onehybrid.FusionWebActivity;
import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.IHebeCallBack;

import org.json.JSONObject;

public class HebePageLauncher {

    /**
     * Used by openWithCreditCallback: onSuccess gets a non-empty hebeFaceSessionId, and onFailure
     * covers no data or an empty id.
     */
    public interface CreditCallback {

        /**
         * 流程结束回跳
         *
         * @param hebeFaceSessionId 为流程码
         */
        void onSuccess(String hebeFaceSessionId);

        /**
         * 流程无法结束回跳
         */
        void onFailure();
    }

    public interface SetPwdCallback {

        /**
         * 流程结束回跳
         *
         * @param hebePasswordSessionId 为流程码
         */
        void onSuccess(String hebePasswordSessionId);

        /**
         * 流程无法结束回跳
         */
        void onFailure();
    }

    /**
     * onContractCreated is called only when hebeCreateContractStatus is exactly "1"; any other
     * value, a missing key or no data gives onContractNotCreated.
     */
    public interface FreePwdCallback {

        /**
         * 开通免密回调
         */
        void onContractCreated();

        /**
         * 不开通免密回调
         */
        void onContractNotCreated();
    }

    /**
     * Returns early, without registering a listener, when ActivityUtil reports the activity as not
     * alive.
     */
    public static void openWithCreditCallback(Activity context, String url, CreditCallback creditCallback) {
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }

        IHebeCallBack.ClosePageCallBack closePageCallBack = new IHebeCallBack.ClosePageCallBack() {
            @Override
            public void onClosePage(JSONObject hebeData) {
                // A null callback is allowed: the page still opens and its result is dropped.
                if (creditCallback == null) {
                    return;
                }
                // optString returns an empty string for a missing key, so a missing id and an
                // empty id both end in onFailure.
                if (hebeData == null || TextUtils.isEmpty(hebeData.optString("hebeFaceSessionId"))) {
                    creditCallback.onFailure();
                } else {
                    creditCallback.onSuccess(hebeData.optString("hebeFaceSessionId"));
                }
            }
        };
        // The listener is registered before the page starts, so it is in place by the time the
        // page can close.
        HebeManager.getInstance().setClosePageCallBack(closePageCallBack);
        openWebPage(context, url);
    }

    public static void openWithSetPwdCallback(Activity context, String url, SetPwdCallback setPwdCallback) {
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }

        IHebeCallBack.ClosePageCallBack closePageCallBack = new IHebeCallBack.ClosePageCallBack() {
            @Override
            public void onClosePage(JSONObject hebeData) {
                if (setPwdCallback == null) {
                    return;
                }
                if (hebeData == null || TextUtils.isEmpty(hebeData.optString("hebePasswordSessionId"))) {
                    setPwdCallback.onFailure();
                } else {
                    setPwdCallback.onSuccess(hebeData.optString("hebePasswordSessionId"));
                }
            }
        };
        HebeManager.getInstance().setClosePageCallBack(closePageCallBack);
        openWebPage(context, url);
    }

    public static void openWithFreePwdCallback(final Activity context, String url, FreePwdCallback freePwdCallback) {
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }
        IHebeCallBack.ClosePageCallBack closePageCallBack = new IHebeCallBack.ClosePageCallBack() {
            @Override
            public void onClosePage(JSONObject hebeData) {
                if (freePwdCallback == null) {
                    return;
                }
                if (hebeData == null || TextUtils.isEmpty(hebeData.optString("hebeCreateContractStatus"))) {
                    freePwdCallback.onContractNotCreated();
                } else {
                    // Exact match only: for example "0" or "true" both land in
                    // onContractNotCreated.
                    if (TextUtils.equals("1", hebeData.optString("hebeCreateContractStatus"))) {
                        freePwdCallback.onContractCreated();
                    } else {
                        freePwdCallback.onContractNotCreated();
                    }
                }
            }

        };
        HebeManager.getInstance().setClosePageCallBack(closePageCallBack);


        openWebPage(context, url);
    }

    //打开网页
    private static void openWebPage(Activity context, String url) {
        // Repeats the liveness check so startActivity is never called on an activity that
        // ActivityUtil rejects.
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }

        Intent intent = new Intent(context, FusionWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
