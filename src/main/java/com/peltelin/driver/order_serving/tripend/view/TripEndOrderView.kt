/*
 * Builds the trip-end list of order cards: each call clears the container, then creates one
 * TripEndOrderCardItemView per order, configures it and adds it with a 10dp bottom margin.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo
import com.didi.sdk.tools.utils.ScreenUtils

/**
 * 行程结束页订单信息列表展示视图
 * 用于展示多个订单信息，每个订单使用 [TripEndOrderCardItemView] 进行展示
 */
class TripEndOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_trip_end_order_view, this, true)
    }

    private val rootLayout: LinearLayout = findViewById(R.id.trip_end_order_layout)

    /**
     * 初始化订单列表展示
     * @param orderList 订单信息列表，为空时清空列表
     * @param omegaPageType 页面来源
     * @param customerLink 客户链接
     * @param travelId 行程 ID
     */
    fun initTripEndOrderView(orderList: List<TripEndOrderInfo>?, omegaPageType: String, customerLink: String?, travelId: String?) {
        // Null and empty lists both leave the container empty, so cards from an earlier call never
        // remain.
        if (orderList.isNullOrEmpty()) {
            rootLayout.removeAllViews()
            return
        }

        rootLayout.removeAllViews()
        // Cards are added in list order; for example, three orders yield three cards, each
        // followed by 10dp of space, the last one included.
        orderList.map { orderInfo ->
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = ScreenUtils.dp(10f)
            val cardView = TripEndOrderCardItemView(orderInfo, context)
            // The card is configured before addView attaches it to the container.
            cardView.bindOmega(omegaPageType, travelId)
            cardView.setCustomerLink(customerLink)
            rootLayout.addView(cardView, layoutParams)
        }
    }
}
