package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.content.Context
import android.view.View
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.request.ServingRequest
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

/**
 * 串单乘客信息：服务中还有另一单（串单）时，从其行程信息中取出该单展示乘客信息，并按 IM 控制信息展示 IM 入口
 */
class SubPassengerInfoPresenter(private val context: Context) {

    interface OnGetOrderInfoListener {
        fun onSuccess(order: NTripInfoResponse.OrderInfo)

        fun onFail()
    }

    var view: SubPassengerInfoView? = null
        private set

    var orderInfo: NTripInfoResponse.OrderInfo? = null
        private set

    fun setView(view: SubPassengerInfoView) {
        this.view = view
    }

    fun attachToView() {
        view?.setPresenter(this)
    }

    fun onResumePage() {
        val current = OrderCache.getInstance().orderInfo
        val serialOrder = OrderCache.getInstance().servingOrderList.firstOrNull { it.mOrderId != current?.mOrderId }
        if (current == null || serialOrder == null) {
            orderInfo = null
            view?.visibility = View.GONE
            return
        }
        val serialId = serialOrder.mOrderId
        ServingRequest().getTripInfo(serialId, serialOrder.travelId,
            TripOrderInfoCallback(SerialOrderInfoListener(context, this), this, serialId))
    }

    fun onDestroyPage() {
        view = null
    }

    fun handleOrderInfo(order: NTripInfoResponse.OrderInfo?) {
        orderInfo = order
        view?.setOrderInfo(order)
    }

    fun handleImControl(order: NTripInfoResponse.OrderInfo, imControlInfo: NTripInfoResponse.ImControlInfo?) {
        view?.setImControl(imControlInfo != null && imControlInfo.imEnable == 1, imControlInfo?.disableTips)
    }
}
