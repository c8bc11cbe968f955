package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

/**
 * 乘客卡片中的串单乘客：乘客名、起终点、IM 入口（不可用时显示原因）；加载失败时显示失败提示
 */
class SubPassengerInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var presenter: SubPassengerInfoPresenter? = null
    val nameView = TextView(context)
    val addressView = TextView(context)
    val imView = TextView(context)
    val failView = TextView(context)

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(addressView)
        addView(imView)
        addView(failView)
        failView.setText(R.string.hh_serving_sub_psg_load_fail)
        visibility = GONE
    }

    fun setPresenter(presenter: SubPassengerInfoPresenter) {
        this.presenter = presenter
    }

    fun setOrderInfo(order: NTripInfoResponse.OrderInfo?) {
        if (order == null) {
            nameView.text = null
            addressView.text = null
            imView.visibility = GONE
            return
        }
        visibility = VISIBLE
        failView.visibility = GONE
        nameView.text = order.passengerName
        addressView.text = context.getString(R.string.hh_main_center_dot_divide_text, order.fromName ?: "", order.toName ?: "")
    }

    fun setImControl(enable: Boolean, disableTips: String?) {
        imView.visibility = VISIBLE
        imView.isEnabled = enable
        imView.text = if (enable) context.getString(R.string.hh_serving_sub_psg_im) else disableTips
    }

    fun showFailView() {
        visibility = VISIBLE
        failView.visibility = VISIBLE
    }
}
