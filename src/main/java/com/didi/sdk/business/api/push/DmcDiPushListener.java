package com.didi.sdk.business.api.push;

import com.didi.sdk.business.api.dmc.message.DmcMsg;

/**
 * Listener of DMC messages: gets each DMC message whose id is one of its target types, its JSON body read
 * into T. Registered with the push service (PushServiceProxy.addObserver), or for the SPI loader.
 */
public interface DmcDiPushListener<T> {
    void onReceived(DmcMsg<T> dmcMsg);

    int[] getTargetMsgTypes();
}
