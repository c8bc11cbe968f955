/*
 * Decides whether passenger location should be shown. The answer is true whenever the Flags.open
 * feature flag is on; otherwise it is true when at least one passenger reports getLocSwitch true.
 * Each false result is logged together with the caller's refer tag and the reason.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.featureflags.Flags;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public class PsgLocControl {

    private static final String TAG = "PsgLocControl";

    /**
     * Example: with the flag off and switches [false, true], the loop returns true at the second
     * passenger; an empty list logs "not one getLocSwitch is true" and returns false.
     */
    public static boolean isPsgLocEnabled(PsgLocationPoller.PassengerInfoProvider listener, String refer) {
        if (Flags.open) {
            return true;
        }
        String checksLog = "checkPsgLocSwitch, refer:" + refer;

        if (listener == null) {
            NavLog.log(TAG, checksLog + ", false cause listener is null");
            return false;
        }

        List<PassengerInfo> infos = listener.getPassengerInfos();
        if (infos == null) {
            NavLog.log(TAG, checksLog + ", false cause getPassengerInfo is null");
            return false;
        }

        for (PassengerInfo info : infos) {
            if (infos != null && info.getLocSwitch()) {
                return true;
            }
        }
        NavLog.log(TAG, checksLog + ", false cause not one getLocSwitch is true");
        return false;
    }

}
