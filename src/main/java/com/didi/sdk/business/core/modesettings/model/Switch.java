package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import com.didi.sdk.tools.widgets.tag.TagInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A switch of the listening-mode settings: its key, title, texts, and value (1 on, 0 off); its tip page, tag,
 * ranges (instead of on/off) and confirm page.
 */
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

    @SerializedName("tips_info")
    public TipsInfo tipsInfo;

    @SerializedName("left_tag_info")
    public TagInfo leftTagInfo;

    @SerializedName("range_items")
    public List<GoodOrderInfo.RangeItems> rangeItems;

    @SerializedName("box_info")
    public BoxInfo boxInfo;

    @SerializedName("is_hidden")
    public boolean isHidden;

    /** A confirm page shown when the switch is turned to {@link #opportunity}; it may hold the change back. */
    public static class BoxInfo implements Serializable {
        @SerializedName("is_intercept")
        public boolean isIntercept;

        @SerializedName("url")
        public String url;

        @SerializedName("opportunity")
        public int opportunity;
    }

    public boolean isOpen() {
        return buttonValue == 1;
    }

    public boolean isEnabled() {
        return enable == 1;
    }
}
