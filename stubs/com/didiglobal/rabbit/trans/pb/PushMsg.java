/* Stand-in for the Rabbit network SDK (outside SDK): a message pushed over its long connection. */
package com.didiglobal.rabbit.trans.pb;

public final class PushMsg {
    public final int type;
    public final byte[] payload;

    public PushMsg(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
