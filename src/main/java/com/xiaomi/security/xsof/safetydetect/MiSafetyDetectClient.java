package com.xiaomi.security.xsof.safetydetect;

import com.xiaomi.security.xsof.OnCompleteListener;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

/**
 * Client of the security center's safety detect service (see MiSafetyDetect.getMiSafetyDetectClient).
 * Calls must not be made on the main thread; each result comes back through its listener.
 */
public abstract class MiSafetyDetectClient {
    public abstract void init(String appId, String appKey);

    public abstract void getRiskApps(OnCompleteListener<MiSafetyDetectApi.RiskAppResponse> onCompleteListener);

    public abstract void getSimulatedTouchDetectResult(long timeInterval,
            OnCompleteListener<MiSafetyDetectApi.SimulatedTouchResponse> onCompleteListener);

    public abstract void getTrustDeviceStatus(int type, String nonce,
            OnCompleteListener<MiSafetyDetectApi.TrustDeviceStatusResponse> onCompleteListener);

    public abstract void getTrustDeviceStatus(String nonce,
            OnCompleteListener<MiSafetyDetectApi.TrustDeviceStatusResponse> onCompleteListener);
}
