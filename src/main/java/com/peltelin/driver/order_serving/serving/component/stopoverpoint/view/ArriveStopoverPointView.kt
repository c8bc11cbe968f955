package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter

/**
 * 到达途经点的入口，默认不展示
 */
class ArriveStopoverPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var presenter: ArriveStopoverPointPresenter? = null

    init {
        visibility = GONE
    }

    fun setPresenter(presenter: ArriveStopoverPointPresenter) {
        this.presenter = presenter
    }
}
