package com.peltelin.driver.order_serving.traveldetail.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The travel detail the server sends: its tips bar (text, icon and colours as #RRGGBB).
 */
public class NTripInfoResponse extends BaseNetResponse {
    @SerializedName("tips")
    public Tips tips;

    public static class Tips {
        @SerializedName("tips_text")
        public String tipsText;

        @SerializedName("tips_icon")
        public String tipsIcon;

        @SerializedName("background_color")
        public String backgroundColor;

        @SerializedName("font_color")
        public String fontColor;
    }
}
