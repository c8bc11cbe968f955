package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A switch of the listening-mode settings: its key, title, texts, and value (1 on, 0 off). */
public class Switch implements Serializable {
    @SerializedName("button_key")
    public String buttonKey;

    @SerializedName("button_title")
    public String buttonTitle;

    @SerializedName("button_desc")
    public String buttonDesc;

    @SerializedName("button_tag")
    public String buttonTag;

    @SerializedName("button_value")
    public int buttonValue;

    @SerializedName("is_enable")
    public int enable = 1;

    @SerializedName("disable_toast_text")
    public String disableToastText;

    @SerializedName("recommend_icon_url")
    public String recommendIconUrl;

    @SerializedName("on_tts_text")
    public String onTtsText;

    @SerializedName("off_tts_text")
    public String offTtsText;

    public boolean isOpen() {
        return buttonValue == 1;
    }

    public boolean isEnabled() {
        return enable == 1;
    }
}
