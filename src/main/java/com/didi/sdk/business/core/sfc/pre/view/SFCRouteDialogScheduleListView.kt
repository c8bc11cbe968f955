package com.didi.sdk.business.core.sfc.pre.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel

/** The travel's orders in serving order; a tap on one asks to change the route to it. */
class SFCRouteDialogScheduleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnRouteChangeListener {
        fun onRouteChange(oid: String?, chType: String?, trackLabel: String?)
    }

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<SFCRouteDialogModel.ScheduleItem>?, listener: OnRouteChangeListener) {
        removeAllViews()
        list?.forEach { item ->
            addView(TextView(context).apply {
                text = item.text
                setOnClickListener { listener.onRouteChange(item.oid, item.chType, item.trackLabel) }
            })
        }
    }
}
