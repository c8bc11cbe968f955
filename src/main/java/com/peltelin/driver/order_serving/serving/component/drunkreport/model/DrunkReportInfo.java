package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 醉酒举报信息：问题及可选答案
 */
public class DrunkReportInfo extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("question_id")
        public String questionId;

        @SerializedName("title")
        public String title;

        @SerializedName("answers")
        public List<Answer> answers;
    }

    public static class Answer {
        @SerializedName("answer_type")
        public String answerType;

        @SerializedName("text")
        public String text;
    }
}
