package com.peltelin.driver.order_serving.tripend.component.evaluate.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 问卷的一个选项；answerIsChosen 为 1 表示司机选了它
 */
class QuestionItem : Serializable {
    @SerializedName("answer_id")
    var answerId: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("is_chosen")
    var answerIsChosen: Int = 0
}
