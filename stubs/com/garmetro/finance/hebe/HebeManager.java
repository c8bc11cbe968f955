/*
 * Stand-in for the garmetro Hebe finance SDK (outside SDK, a pay service): keeps the callbacks of the Hebe page
 * that is open; the page (or a test playing it) calls closePage with its data. Plain stand-in: the finance
 * pages themselves are not rebuilt. For the password-free page, hebeCreateContractStatus "1" is a contract
 * created, another value a failure, no data a cancel.
 */
package com.garmetro.finance.hebe;

import android.app.Activity;

import org.json.JSONObject;

public class HebeManager {
    private static final HebeManager INSTANCE = new HebeManager();

    private IHebeCallBack.ClosePageCallBack closePageCallBack;
    private IHebeCallBack.FreePwdCallBack freePwdCallBack;

    public static HebeManager getInstance() {
        return INSTANCE;
    }

    public void setClosePageCallBack(IHebeCallBack.ClosePageCallBack callBack) {
        closePageCallBack = callBack;
    }

    /** Opens the password-free contract page over the activity. */
    public void openFreePwd(Activity activity, IHebeCallBack.FreePwdCallBack callBack) {
        freePwdCallBack = callBack;
    }

    /** The open Hebe page closes with its data. */
    public void closePage(JSONObject hebeData) {
        IHebeCallBack.ClosePageCallBack close = closePageCallBack;
        IHebeCallBack.FreePwdCallBack freePwd = freePwdCallBack;
        closePageCallBack = null;
        freePwdCallBack = null;
        if (close != null) {
            close.onClosePage(hebeData);
        }
        if (freePwd != null) {
            String status = hebeData == null ? "" : hebeData.optString("hebeCreateContractStatus");
            if (status.isEmpty()) {
                freePwd.onCancel();
            } else if ("1".equals(status)) {
                freePwd.onSuccess();
            } else {
                freePwd.onFail();
            }
        }
    }
}
