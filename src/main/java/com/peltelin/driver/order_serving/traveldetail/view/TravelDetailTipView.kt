/*
 * A FrameLayout that inflates the trip tip layout once when it is built and fills it through
 * initData from a Tips model. It hides itself when there is no tip text. Otherwise it passes each
 * server colour string, along with a colour resource, to ColorUtil.parseColor, sets the text,
 * shows or hides the optional icon, and makes itself visible.
 */
package com.peltelin.driver.order_serving.traveldetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.foundation.tools.ColorUtil
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

/**
 * 行程详情的提示信息
 */
class TravelDetailTipView : FrameLayout {

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Both shorter constructors chain here, so initView runs once whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var tipLayout: LinearLayout? = null
    private var tipIcon: NetImageView? = null
    private var tipContent: TextView? = null

    private fun initView(context: Context) {
        inflate(context, R.layout.hh_travel_detail_tips, this)
        tipLayout = findViewById<LinearLayout>(R.id.trip_detail_tips_layout)
        tipIcon = findViewById<NetImageView>(R.id.trip_detail_tips_icon)
        tipContent = findViewById<TextView>(R.id.trip_detail_tips)
    }

    fun initData(tips: NTripInfoResponse.Tips?) {
        // A null Tips or null text only hides the outer view, and the child views keep whatever an
        // earlier call set.
        if (tips == null || tips.tipsText == null) {
            visibility = View.GONE
            return
        }
        tipLayout?.setBackgroundColor(ColorUtil.parseColor(tips.backgroundColor, R.color.color_FFEFEF))
        tipContent?.text = tips.tipsText

        tipContent?.setTextColor(ColorUtil.parseColor(tips.fontColor, R.color.color_FE2D21))

        // The icon view is shown only when tipsIcon is non-null and hidden otherwise, so a reused
        // view drops an icon left from an earlier tip.
        var isShowIcon = false
        val tipsIcon = tips.tipsIcon
        if (tipsIcon != null) {
            tipIcon?.loadImage(tipsIcon)
            tipIcon?.visibility = View.VISIBLE
            isShowIcon = true
        }

        if (!isShowIcon) {
            tipIcon?.visibility = View.GONE
        }
        // Needed because an earlier call without text may have left the view GONE.
        visibility = View.VISIBLE
    }
}
