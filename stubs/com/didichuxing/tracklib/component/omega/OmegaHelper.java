/* Stand-in for the driving-safety tracker SDK (outside SDK): reports its errors to Omega. */
package com.didichuxing.tracklib.component.omega;

import com.didichuxing.omega.sdk.Omega;

public final class OmegaHelper {
    private OmegaHelper() {
    }

    public static void trackException(String name, Throwable e) {
        Omega.trackError("tracklib_" + name, e);
    }
}
