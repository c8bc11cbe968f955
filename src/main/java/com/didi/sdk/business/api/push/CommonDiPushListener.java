package com.didi.sdk.business.api.push;

/**
 * Listener of common push messages: gets the JSON text of each common message whose type is its target type.
 * Registered with the push service (PushServiceProxy.addClientCallback), or for the SPI loader.
 */
public interface CommonDiPushListener {
    void onReceived(String msg) throws Exception;

    int getTargetMsgType();
}
