package com.peltelin.driver.order_serving.voiceassistant.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter

/**
 * 语音助手入口：异常场景（邻近终点、顺路订单）不展示
 */
class VoiceAssistantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var presenter: VoiceAssistantPresenter? = null

    @VoiceAssistantShowType
    var showType: Int = VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT
        private set

    fun setPresenter(presenter: VoiceAssistantPresenter) {
        this.presenter = presenter
    }

    fun setShowType(@VoiceAssistantShowType type: Int) {
        showType = type
        visibility = if (type == VoiceAssistantShowType.SHOW_TYPE_ABNORMAL) GONE else VISIBLE
    }
}
