package com.didi.sdk.business.core.msg.api.model;

import com.google.gson.annotations.SerializedName;

/** A message of the message center; msgTabType is the tab it was loaded for. */
public class HomeMsg {

    @SerializedName("msg_id")
    public String msgId;

    public int msgTabType;
}
