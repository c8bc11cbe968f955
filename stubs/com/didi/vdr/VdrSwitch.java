/* Stand-in for the VDR SDK's switches (outside SDK): on the Apollo toggles "vdr_algo_loc_omega" and
 * "vdr_eskf_version". */
package com.didi.vdr;

import com.didichuxing.apollo.sdk.Apollo;

public final class VdrSwitch {
    private VdrSwitch() {
    }

    public static boolean isAlgoLocOmegaEnabled() {
        return Apollo.getToggle("vdr_algo_loc_omega").allow();
    }

    public static boolean isEskfVersion() {
        return Apollo.getToggle("vdr_eskf_version").allow();
    }
}
