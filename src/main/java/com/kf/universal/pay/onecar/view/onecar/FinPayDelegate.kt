/*
 * Contract for registering a listener that hears of loading, success with optional prepay info, or
 * failure; it also exposes selected detail and scene types.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.fin.pay.pay.model.FinPayPrepayInfo

interface FinPayDelegate {

    fun addFinPayListener(listener: FinPayListener)

    fun getSelectedDetail(): String

    fun addSceneType(type: Int)

    interface FinPayListener {

        fun onLoading()

        fun onSuccess(finPayPrepayInfo: FinPayPrepayInfo?)

        fun onFail()
    }
}
