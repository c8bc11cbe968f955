package com.peltelin.driver.order_serving.serving.component.drunkwake.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 醉酒乘客提醒：是否提醒司机，以及提醒的标题、内容与播报文案
 */
public class DrunkWakeInfo extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("show")
        public int show;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("voice_text")
        public String voiceText;
    }
}
