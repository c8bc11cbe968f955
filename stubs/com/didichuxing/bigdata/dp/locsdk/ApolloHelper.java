/* Stand-in for the location SDK's Apollo helper (outside SDK): the crash recovery toggle
 * "locsdk_thread_recovery" (params lm_restart_delay_time, and per thread key "allow,maxTimes,durationMs"). */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloHelper {
    private ApolloHelper() {
    }

    public static IToggle getRecoveryToggle() {
        return Apollo.getToggle("locsdk_thread_recovery");
    }
}
