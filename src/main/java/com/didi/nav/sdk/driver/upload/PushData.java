package com.didi.nav.sdk.driver.upload;

/** A message for the push long connection: its message type and its bytes. */
public class PushData {
    public final int type;
    public final byte[] payload;

    public PushData(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
