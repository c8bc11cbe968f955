package com.didi.sdk.business.core.msg.api.model;

import com.google.gson.annotations.SerializedName;

/** A message of the message center; msgTabType is the tab it was loaded for. */
public class HomeMsg {

    @SerializedName("msg_id")
    public String msgId;

    public int msgTabType;

    // What a card of the message box shows (HHCardFactory's holders).
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("time")
    public String time;

    @SerializedName("img_url")
    public String imageUrl;

    /** The page the card opens when clicked. */
    @SerializedName("link_url")
    public String linkUrl;

    /** 0 unread, 1 read. */
    @SerializedName("is_read")
    public int isRead;
}
