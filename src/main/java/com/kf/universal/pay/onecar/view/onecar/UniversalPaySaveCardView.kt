/*
 * Renders a selectable goods card from a GoodsInfo and reports taps on it. Each update rebinds the
 * card's click handlers, and the card handler forwards the toggled selection to the single stored
 * CardListener and logs a click event. A non-null update also logs an exposure event. The listener
 * is read only when a tap happens, so addListener may be called before or after update.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.util.ScreenUtils
import com.didichuxing.security.safecollector.SafeCollector
import com.kf.universal.base.track.EventTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.onecar.view.onecar.ICardView.CardListener
import com.kf.universal.pay.sdk.method.model.GoodsInfo

class UniversalPaySaveCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ICardView {
    init {
        initView()
    }

    private var selectedCorner: ImageView? = null
    private var desc: TextView? = null
    private var name: TextView? = null
    private var price: TextView? = null
    private var originPrice: TextView? = null
    private var cardListener: CardListener? = null
    private var label: TextView? = null
    private var descInfoIcon: ImageView? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.universal_pay_save_card_view, this)
        selectedCorner = findViewById(R.id.universal_save_card_selected_corner)
        desc = findViewById(R.id.save_card_desc)
        name = findViewById(R.id.save_card_name)
        price = findViewById(R.id.save_card_price)
        originPrice = findViewById(R.id.save_card_origin_price)
        descInfoIcon = findViewById(R.id.save_card_desc_info)
        label = findViewById(R.id.save_card_label)
    }

    override fun update(info: GoodsInfo?) {
        // Null info hides the whole card and skips all binding and event logging.
        if (info == null) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        // Each update replaces the earlier handler, so a tap uses the latest info. Selection comes
        // from that info, not from view state: a selected value of 1 sends 0, and any other value
        // sends 1. The card changes only when update is called again.
        setOnClickListener {
            // a tap toggles the current selection
            val type = if (info.selected == 1) 0 else 1

            cardListener?.onClick(info.goodsId, type)
            val params: MutableMap<String, Any> = HashMap()
            params["type"] = type
            params["title"] = info.title
            params["sku_id"] = info.goodsId
            EventTracker.trackEvent("kf_pay_economic_card_button_ck", params)
        }
        // Only a selected value of exactly 1 shows the checked icon.
        if (info.selected == 1) {
            selectedCorner?.setImageResource(R.mipmap.universal_icon_checked)
        } else {
            selectedCorner?.setImageResource(R.mipmap.universal_icon_unchecked_dark)
        }

        // The label is hidden when priceTitle is null or empty.
        label?.visibility = if(TextUtils.isEmpty(info.priceTitle)) View.GONE else View.VISIBLE
        label?.text = info.priceTitle
        desc?.text = info.goodsDesc
        name?.text = HighlightUtil.highlightWithTextSize(
            info.goodsName,
            24,
            ContextCompat.getColor(context, R.color.color_FE01A2)
        )
        price?.text = HighlightUtil.highlightWithTextSize(
            info.price,
            22,
            ContextCompat.getColor(context, R.color.color_000000)
        )
        // without a price title the price moves down to fill the label's space
        if(TextUtils.isEmpty(info.priceTitle)) {
            // The cast needs the price view to sit in a ConstraintLayout; otherwise it throws.
            val params = price?.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ScreenUtils.dp2px(context, 21f).toInt()
            price?.layoutParams = params
        }
        // The original price is highlighted, wrapped in brackets, and then struck through as a
        // whole.
        originPrice?.text = HighlightUtil.strikethrough(
            "[" + HighlightUtil.highlight(
                info.originPrice,
                ContextCompat.getColor(context, R.color.color_000000)
            ) + "]"
        )
        descInfoIcon?.setOnClickListener {
            val intent = WebActivityIntent()
            intent.setWebUrl(info.goodsUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Pins the intent to the package name that SafeCollector reports, so only that package
            // can handle it.
            intent.setPackage(SafeCollector.getPackageName(context))
            context.startActivity(intent)
        }

        // Every non-null update logs this event again, including repeated updates with the same
        // info.
        val params: MutableMap<String, Any> = HashMap()
        params["title"] = info.title
        params["sku_id"] = info.goodsId
        EventTracker.trackEvent("kf_pay_economic_card_sw", params)
    }

    override fun addListener(listener: CardListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        cardListener = listener
    }
}
