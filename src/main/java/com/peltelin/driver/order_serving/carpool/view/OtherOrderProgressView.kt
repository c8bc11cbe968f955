/*
 * Inflates a layout into itself and shows a passenger summary line above a progress description,
 * hiding the whole view when there is no progress text.
 */
package com.peltelin.driver.order_serving.carpool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

/**
 * 其他订单进度
 */
class OtherOrderProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context,attrs,defStyleAttr) {

    private val passengerInfoTv: KfTextView

    private val progressDescTv: KfTextView

    init {
        // Inflating with this view as root attaches the layout, so both text views are looked up
        // inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.hh_view_other_order_progress, this)
        passengerInfoTv = view.findViewById(R.id.other_progress_passenger_info_tv)
        progressDescTv = view.findViewById(R.id.other_progress_desc_tv)
    }

    fun refreshOtherProgressView(passengerNickName: String?, passengerCountDesc: String?, progressText: String?) {
        // Empty progress text hides the view and leaves both text views unchanged.
        if (StringUtils.isEmpty(progressText)) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        // Nickname and count go into one formatted resource string, where a null argument prints
        // as "null".
        val passengerInfoText = context.resources.getString(R.string.hh_main_center_dot_divide_text, passengerNickName, passengerCountDesc)
        passengerInfoTv.text = passengerInfoText
        progressDescTv.text = StringUtils.getOrDefault(progressText, DebugSwitch.getInstance().defaultText(), true)
    }

}
