package com.peltelin.driver.order_serving.tripend.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.EventTracker
import com.peltelin.driver.order_serving.serving.request.ServingRequest
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo

/**
 * 行程结束页的订单卡片：乘客、本单收入，以及拉黑乘客入口（已拉黑后不可再点）
 */
@SuppressLint("ViewConstructor")
class TripEndOrderCardItemView(val orderInfo: TripEndOrderInfo, context: Context) : LinearLayout(context) {

    val passengerView = TextView(context)
    val incomeView = TextView(context)
    val banView = TextView(context)
    private var omegaPageType: String? = null
    private var travelId: String? = null
    var customerLink: String? = null
        private set

    init {
        orientation = VERTICAL
        addView(passengerView)
        addView(incomeView)
        addView(banView)
        passengerView.text = orderInfo.passengerName
        incomeView.text = orderInfo.incomeText
        banView.setOnClickListener {
            EventTracker.getInstance().track(
                "hh_trip_end_ban_passenger_ck",
                mapOf("page_type" to omegaPageType, "travel_id" to travelId, "oid" to orderInfo.orderId)
            )
            ServingRequest().banPassenger(orderInfo.orderId, BanPassengerCallback(this))
        }
        refreshBanState()
    }

    fun bindOmega(pageType: String, travelId: String?) {
        omegaPageType = pageType
        this.travelId = travelId
    }

    fun setCustomerLink(link: String?) {
        customerLink = link
    }

    fun refreshBanState() {
        val banInfo = orderInfo.banInfo
        if (banInfo == null) {
            banView.visibility = GONE
            return
        }
        banView.visibility = VISIBLE
        val baned = banInfo.hasBaned == 1
        banView.text = if (baned) banInfo.hasBanedText else banInfo.banText
        banView.isEnabled = !baned
    }
}
