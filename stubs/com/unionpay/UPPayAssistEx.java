/*
 * Stand-in for the UnionPay SDK (outside SDK, a pay service): pays through the UnionPay app when it is
 * installed (its pay page answers "pay_result" = success / fail / cancel to onActivityResult); without it,
 * answers PLUGIN_NOT_FOUND and nothing is paid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final String UNIONPAY_PACKAGE = "com.unionpay";
    public static final String ACTION_PAY = "com.unionpay.uppay.PAY";
    public static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        try {
            activity.getPackageManager().getPackageInfo(UNIONPAY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return PLUGIN_NOT_FOUND;
        }
        Intent pay = new Intent(ACTION_PAY).setPackage(UNIONPAY_PACKAGE)
                .putExtra("tn", orderInfo).putExtra("mode", mode);
        activity.startActivityForResult(pay, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
