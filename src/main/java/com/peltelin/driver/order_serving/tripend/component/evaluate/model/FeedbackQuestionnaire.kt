package com.peltelin.driver.order_serving.tripend.component.evaluate.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 行程结束页的反馈问卷：问题与选项；questionAnswerStatus 为 1 表示已作答
 */
class FeedbackQuestionnaire : Serializable {
    @SerializedName("question_id")
    var questionId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("answer_status")
    var questionAnswerStatus: Int = 0

    @SerializedName("items")
    var items: List<QuestionItem>? = null

    class Response : BaseNetResponse() {
        @SerializedName("data")
        var data: List<FeedbackQuestionnaire>? = null
    }
}
