/*
 * Groups five child presenters for the top of the passenger card and passes page lifecycle events
 * on to them. Each child is built once from the same Context when this presenter is constructed.
 * setAllPresenterByView gives each child its view, and setView links this presenter and its layout
 * in both directions. onCreatePage starts all five children, onResumePage reaches only the
 * sub-passenger presenter, and onDestroyPage tears all five down.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

class PassengerCardTopPresenter(val mContext: Context) {

    companion object{
        const val TAG = "PassengerCardTopPresenter => "
    }

    /**
     * Stays null until setView is called.
     */
    private var view: PassengerCardTopViewLayout? = null

    /**
     * Children are created eagerly at construction, before any of them has a view, and receive
     * their views later through setAllPresenterByView.
     */
    private val subPsgPresenter = SubPassengerInfoPresenter(mContext)
    private val recommendPsgPresenter = RecommendPsgPresenter(mContext)
    private val sceneCardPresenter = SceneCardPresenter(mContext)
    private val voiceAssistantPresenter = VoiceAssistantPresenter(mContext)
    private val arrivePointPresenter = ArriveStopoverPointPresenter(mContext) // 到达多目的地

    fun setView(view: PassengerCardTopViewLayout) {
        // Registers this presenter on the layout before storing it, so the layout can call back
        // into this presenter.
        view.setPresenter(this)
        this.view = view
    }

    fun onCreatePage(){

        // The sub-passenger and recommend presenters start through attachToView, while the other
        // three use onCreatePage.
        subPsgPresenter.attachToView()
        recommendPsgPresenter.attachToView()
        sceneCardPresenter.onCreatePage()
        voiceAssistantPresenter.onCreatePage()
        arrivePointPresenter.onCreatePage()
    }

    fun onResumePage(){
        // Only the sub-passenger presenter gets a resume event; the other four children receive
        // none.
        subPsgPresenter.onResumePage()
    }

    fun onDestroyPage(){
        subPsgPresenter.onDestroyPage()
        // The recommend presenter's teardown is onDestroy rather than onDestroyPage.
        recommendPsgPresenter.onDestroy()
        sceneCardPresenter.onDestroyPage()
        voiceAssistantPresenter.onDestroyPage()
        arrivePointPresenter.onDestroyPage()
    }

    // 初始化view
    fun setAllPresenterByView(recommendPsgView: RecommendPsgView,
                              sceneCardView: SceneCardView,
                              subPsgView: SubPassengerInfoView,
                              assistantView: VoiceAssistantView,
                              arriveView: ArriveStopoverPointView){
        recommendPsgPresenter.setView(recommendPsgView)
        sceneCardPresenter.setView(sceneCardView)
        subPsgPresenter.setView(subPsgView)
        voiceAssistantPresenter.setView(assistantView)
        arrivePointPresenter.setView(arriveView)
    }

    /**
     * The getters return the same instances this presenter drives, so callers share their state.
     */
    fun getRecommendPsgPresenter(): RecommendPsgPresenter {
        return recommendPsgPresenter
    }

    fun getSceneCardPresenter(): SceneCardPresenter {
        return sceneCardPresenter
    }

    fun getSubPsgPresenter(): SubPassengerInfoPresenter {
        return subPsgPresenter
    }

    fun getVoiceAssistantPresenter(): VoiceAssistantPresenter {
        return voiceAssistantPresenter
    }

    fun getArrivePointPresenter(): ArriveStopoverPointPresenter {
        return arrivePointPresenter
    }
}
