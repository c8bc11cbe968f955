package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.QuestionItem

/**
 * 行程结束页的评价卡片：加载本单的反馈问卷，逐题展示；司机选一个选项即上报，作答后展示下一题
 */
class EvaluateComponent(context: Context, private val orderId: String?) {

    val view = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    var questionnaires: List<FeedbackQuestionnaire> = emptyList()
        private set

    /** 重新加载问卷 */
    fun refreshEvaluateData() {
        NetConfigManager.getInstance().sendRequest(
            NetRequest.Builder().api("dGetFeedbackQuestion").param("oid", orderId).build(),
            object : NetRequestCallback<FeedbackQuestionnaire.Response> {
                override fun onReceiveResponse(requestId: String?, response: FeedbackQuestionnaire.Response?) {
                    val list = response?.data
                    if (response == null || response.errno != 0 || list.isNullOrEmpty()) {
                        questionnaires = emptyList()
                        view.removeAllViews()
                        return
                    }
                    questionnaires = list
                    refreshQuestionEvaluateView(false, list, list.indexOfFirst { it.questionAnswerStatus != 1 })
                }

                override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                }
            })
    }

    /** 展示第 index 题；已作答的题展示所选答案，超出范围时不变 */
    fun refreshQuestionEvaluateView(needAnim: Boolean, list: List<FeedbackQuestionnaire>, index: Int) {
        if (index < 0 || index >= list.size) {
            return
        }
        val questionnaire = list[index]
        view.removeAllViews()
        view.addView(TextView(view.context).apply { text = questionnaire.title })
        questionnaire.items?.forEach { item ->
            view.addView(TextView(view.context).apply {
                text = item.text
                isSelected = item.answerIsChosen == 1
                isEnabled = questionnaire.questionAnswerStatus != 1
                setOnClickListener { answer(item, questionnaire, list, index) }
            })
        }
    }

    private fun answer(item: QuestionItem, questionnaire: FeedbackQuestionnaire, list: List<FeedbackQuestionnaire>, index: Int) {
        EvaluateUtil.handleDriverOmega(1)
        NetConfigManager.getInstance().sendRequest(
            NetRequest.Builder().api("dSubmitFeedbackQuestion").param("oid", orderId)
                .param("question_id", questionnaire.questionId).param("answer_id", item.answerId).build(),
            RefreshQuestionCallback(item, questionnaire, this, list, index)
        )
    }
}
