package com.peltelin.driver.order_serving.voiceassistant.presenter

import android.content.Context
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantShowType
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/**
 * 乘客卡片上的语音助手入口：页面创建时按默认样式展示
 */
class VoiceAssistantPresenter(context: Context) {
    private var mView: VoiceAssistantView? = null

    fun setView(view: VoiceAssistantView) {
        mView = view
    }

    fun onCreatePage() {
        mView?.setPresenter(this)
        mView?.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT)
    }

    fun onDestroyPage() {
        mView = null
    }
}
