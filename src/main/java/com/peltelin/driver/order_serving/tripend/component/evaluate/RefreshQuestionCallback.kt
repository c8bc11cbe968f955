/*
 * Handles the result of uploading one questionnaire answer. On success it marks the chosen item
 * and its questionnaire as answered, then asks the EvaluateComponent to redraw the question at
 * index and the one after it. The item, questionnaire, list and index are captured at
 * construction, so the response updates the same objects the request was made for.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.QuestionItem

class RefreshQuestionCallback : NetRequestCallback<BaseNetResponse> {

    private var item: QuestionItem
    private var questionnaire: FeedbackQuestionnaire
    private var component: EvaluateComponent
    private var list: List<FeedbackQuestionnaire>
    private var index: Int

    constructor(item: QuestionItem, questionnaire: FeedbackQuestionnaire,
                component: EvaluateComponent, list: List<FeedbackQuestionnaire>, index: Int) {
        this.item = item
        this.questionnaire = questionnaire
        this.component = component
        this.list = list
        this.index = index
    }

    override fun onReceiveResponse(t: String?, p1: BaseNetResponse?) {
        // The flags are set before the refresh calls so that both redraws see this answer as
        // recorded.
        item.answerIsChosen = 1
        questionnaire.questionAnswerStatus = 1
        component.refreshQuestionEvaluateView(false, list, index)
        component.refreshQuestionEvaluateView(false, list, index + 1)
    }

    override fun onReceiveError(t: String?, p1: BaseNetResponse?) {
        // On error, both flags stay unchanged and no view is redrawn.
        BusinessApi.getInstance().log("fail to upload feedback question data")
    }
}
