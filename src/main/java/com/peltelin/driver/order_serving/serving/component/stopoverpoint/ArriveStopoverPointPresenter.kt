package com.peltelin.driver.order_serving.serving.component.stopoverpoint

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView

/**
 * 到达多目的地（途经点）
 */
class ArriveStopoverPointPresenter(context: Context) {
    private var mView: ArriveStopoverPointView? = null

    fun setView(view: ArriveStopoverPointView) {
        mView = view
    }

    fun onCreatePage() {
        mView?.setPresenter(this)
    }

    fun onDestroyPage() {
        mView = null
    }
}
