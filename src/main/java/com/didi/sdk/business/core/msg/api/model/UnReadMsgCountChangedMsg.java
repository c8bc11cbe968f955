package com.didi.sdk.business.core.msg.api.model;

/** The unread-message count changed (a card was read). */
public class UnReadMsgCountChangedMsg {

    public final int count;

    public UnReadMsgCountChangedMsg(int count) {
        this.count = count;
    }
}
