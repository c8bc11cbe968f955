package com.didi.nav.sdk.driver.upload;

/** Sends the driver bridge's messages over the push long connection. */
public interface PushSender {

    boolean isPushConnected();

    void send(PushData pushData);
}
