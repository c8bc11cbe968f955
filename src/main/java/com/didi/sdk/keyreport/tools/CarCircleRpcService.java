package com.didi.sdk.keyreport.tools;

/** The car-circle service as the service locator creates it. */
public interface CarCircleRpcService extends RpcServiceCarCircle {
}
