package com.peltelin.driver.order_serving.traveldetail.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The travel detail the server sends: its tips bar (text, icon and colours as #RRGGBB), and the travel's orders
 * with their passenger and whether the driver may message them (IM).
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

    @SerializedName("travel_list")
    public TravelList travel_list;

    public static class TravelList {
        @SerializedName("order_list")
        public List<OrderInfo> order_list;
    }

    public static class OrderInfo {
        @SerializedName("order_id")
        public String orderId;

        @SerializedName("passenger_name")
        public String passengerName;

        @SerializedName("from_name")
        public String fromName;

        @SerializedName("to_name")
        public String toName;

        @SerializedName("im_control_info")
        public ImControlInfo imControlInfo;
    }

    /** Whether the order's passenger can be messaged; when not, the tip says why. */
    public static class ImControlInfo {
        @SerializedName("im_enable")
        public int imEnable;

        @SerializedName("disable_tips")
        public String disableTips;
    }
}
