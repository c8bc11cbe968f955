/*
 * Stand-in for the pay base SDK (outside SDK): what happens when the user confirms the pay dialog: the pay
 * page is done and closes.
 */
package com.didi.payment.base.util;

import androidx.fragment.app.FragmentActivity;

public class PayUtil {

    public static void handleConfirm(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
