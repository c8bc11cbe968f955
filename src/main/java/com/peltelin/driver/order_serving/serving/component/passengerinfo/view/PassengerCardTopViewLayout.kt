package com.peltelin.driver.order_serving.serving.component.passengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/**
 * 服务页乘客卡片的上部：推荐乘客、场景卡片、串单乘客、语音助手、到达途经点，各自交给卡片 presenter 的子 presenter
 */
class PassengerCardTopViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val recommendPsgView = RecommendPsgView(context)
    val sceneCardView = SceneCardView(context)
    val subPsgView = SubPassengerInfoView(context)
    val assistantView = VoiceAssistantView(context)
    val arriveView = ArriveStopoverPointView(context)

    private var presenter: PassengerCardTopPresenter? = null

    init {
        orientation = VERTICAL
        addView(recommendPsgView)
        addView(sceneCardView)
        addView(subPsgView)
        addView(assistantView)
        addView(arriveView)
    }

    fun setPresenter(presenter: PassengerCardTopPresenter) {
        this.presenter = presenter
        presenter.setAllPresenterByView(recommendPsgView, sceneCardView, subPsgView, assistantView, arriveView)
    }
}
