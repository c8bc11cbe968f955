/*
 * Supplies the current DriverStatus on demand to whoever holds it.
 */
package com.didi.nav.sdk.driver.info;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface DriverStatusProvider {
    DriverStatus getDriverStatus();
}
