package com.didi.nav.sdk.driver.hundredtwentyfiveyeokfaj;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface DriverStatusProvider {
    DriverStatus getDriverStatus();
}
