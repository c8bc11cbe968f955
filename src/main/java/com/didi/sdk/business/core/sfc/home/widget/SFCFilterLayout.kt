package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.TabItem

/**
 * The filter bar of the matched-order list: one item per filter of the tab. Place filters
 * ("city_select", "county_select", "popular_select") are picked by the page, which shows the choice through
 * the item's [DisplayCallback]; "sort" and "select" filters offer their own options.
 */
class SFCFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface DisplayCallback {
        fun setDisplayText(text: String)

        fun setCountyText(text: String)
    }

    interface OnItemClickListener {
        fun onReceiveClick()
    }

    interface OnSelectModelResultListener {
        fun onSelect(selectType: String, callback: DisplayCallback)

        fun onSelect(selectType: String, item: SortItem?)

        fun onSelect(selectType: String, item: SelectItem?)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var resultListener: OnSelectModelResultListener? = null
    private var trackParams: Map<String, Any?> = emptyMap()

    init {
        orientation = HORIZONTAL
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setSelectModelResultListener(listener: OnSelectModelResultListener?) {
        resultListener = listener
    }

    fun setTrackParams(params: Map<String, Any?>) {
        trackParams = params
    }

    fun setData(models: List<TabItem.SelectModel>?) {
        removeAllViews()
        models?.forEach { model ->
            val item = TextView(context).apply {
                text = model.name
                gravity = Gravity.CENTER
            }
            item.setOnClickListener { onItemClicked(model, item) }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun onItemClicked(model: TabItem.SelectModel, item: TextView) {
        itemClickListener?.onReceiveClick()
        val type = model.type ?: return
        EventTracker.getInstance().trackEvent("hh_sfc_filter_ck", trackParams + ("select_type" to type))
        val listener = resultListener ?: return
        when (type) {
            "sort" -> pick(model.sortItems, { it.name }) {
                item.text = it.name
                listener.onSelect(type, it)
            }
            "select" -> pick(model.selectItems, { it.name }) {
                item.text = it.name
                listener.onSelect(type, it)
            }
            else -> listener.onSelect(type, object : DisplayCallback {
                override fun setDisplayText(text: String) {
                    item.text = text
                }

                override fun setCountyText(text: String) = setDisplayText(text)
            })
        }
    }

    private fun <T> pick(items: List<T>?, name: (T) -> String?, block: (T) -> Unit) {
        val options = items ?: return
        AlertDialog.Builder(context)
            .setItems(options.map { name(it) ?: "" }.toTypedArray()) { _, which -> block(options[which]) }
            .show()
    }
}
