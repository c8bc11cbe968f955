/*
 * Builds one settings row from XML attributes: a title, an optional summary, an optional explain
 * icon, and then either a content text with an arrow and a tappable area or a switch, chosen once
 * in init from item_type. The setters for content, switch state and the content listener check the
 * visibility that init left, so they do nothing in the other type. Clicks on the explain icon and
 * the switch arrive through onClick and go to listeners stored in fields, which can be set at any
 * time before the click.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.util.DisplayUtil
import com.sdk.address.util.AddressLog

class CommuteQuickItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "CommuteQuickItemView"

        /**
         * These values are read from the item_type attribute; 1 is also the default there, and any
         * other value falls back to the normal layout.
         */
        private const val TYPE_NORMAL = 1
        private const val TYPE_SWITCH = 2
    }

    private val summaryView: TextView
    private val contentView: TextView
    private val arrowView: View
    private val switchView: View
    private val contentHotArea: View

    private var clickExplainIconListener: OnClickListener? = null
    private var clickSwitchListener: IClickSwitchListener? = null

    init {
        // Only the horizontal padding is forced to 15 dp; top and bottom keep whatever padding the
        // XML set.
        val padding = DisplayUtil.dpToPx(context, 15f)
        setPadding(padding, paddingTop, padding, paddingBottom)

        inflate(context, R.layout.commute_view_quick_item, this)

        val titleView: TextView = findViewById(R.id.quick_item_title_view)
        val explainView: View = findViewById(R.id.quick_item_explain_icon_view)
        summaryView = findViewById(R.id.quick_item_summary_view)
        contentView = findViewById(R.id.quick_item_content_view)
        arrowView = findViewById(R.id.quick_item_arrow_view)
        switchView = findViewById(R.id.quick_item_switch_view)
        contentHotArea = findViewById(R.id.quick_item_content_hot_area)

        context.obtainStyledAttributes(attrs, R.styleable.CommuteQuickItemView).apply {
            titleView.text = getString(R.styleable.CommuteQuickItemView_item_title);
            val summary= getString(R.styleable.CommuteQuickItemView_item_summary)
            val type = getInt(R.styleable.CommuteQuickItemView_item_type, 1)
            val explainVisible = getBoolean(R.styleable.CommuteQuickItemView_item_explain_visible, false)

            // All attribute values are already copied into locals, so the typed array can be
            // returned here before they are applied.
            recycle()

            // When the attribute is missing or empty, the summary view keeps the visibility the
            // inflated layout gave it.
            if (!TextUtils.isEmpty(summary)) {
                summaryView.text = summary
                summaryView.visibility = View.VISIBLE
            }

            if (explainVisible) {
                explainView.visibility = View.VISIBLE
                explainView.setOnClickListener(this@CommuteQuickItemView)
            }

            when (type) {
                TYPE_SWITCH -> showSwitchTypeView()
                TYPE_NORMAL -> showNormalTypeView()
                else -> showNormalTypeView()
            }
        }
    }

    private fun showNormalTypeView() {
        AddressLog.d(TAG, "showNormalTypeView()")

        contentHotArea.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        arrowView.visibility = View.VISIBLE

        switchView.visibility = View.GONE
        switchView.setOnClickListener(null)
    }

    private fun showSwitchTypeView() {
        AddressLog.d(TAG, "showSwitchTypeView()")

        contentHotArea.visibility = View.GONE
        contentView.visibility = View.GONE
        arrowView.visibility = View.GONE

        switchView.visibility = View.VISIBLE
        switchView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quick_item_explain_icon_view -> clickExplainIconListener?.onClick(v)
            // The listener gets the requested new state, the inverse of the current one; the view
            // does not flip isSelected itself, so the caller must call setSwitchStatus to show the
            // change.
            R.id.quick_item_switch_view -> clickSwitchListener?.onClickSwitch(!switchView.isSelected)
        }
    }

    fun setContentStr(content: CharSequence?) {
        AddressLog.d(TAG, "setContentStr() content== $content")

        // Content is only written in the normal type; in the switch type the call is ignored and
        // the text stays as it was.
        if (contentView.visibility == View.VISIBLE) {
            contentView.text = content
        }
    }

    fun setSummaryStr(summary: CharSequence?) {
        AddressLog.d(TAG, "setSummaryStr() summary== $summary")

        // Null and empty summaries both hide the summary line.
        if (TextUtils.isEmpty(summary)) {
            summaryView.visibility = View.GONE
        } else {
            summaryView.text = summary
            summaryView.visibility = View.VISIBLE
        }
    }

    fun setSwitchStatus(switch: Boolean) {
        AddressLog.d(TAG, "setSwitchStatus() switch== $switch")

        // Ignored in the normal type, where the switch is hidden.
        if (switchView.visibility == View.VISIBLE) {
            switchView.isSelected = switch
        }
    }

    fun getSwitchStatus(): Boolean = switchView.isSelected

    fun setOnClickExplainIconListener(onClickListener: OnClickListener) {
        clickExplainIconListener = onClickListener
    }

    fun setOnClickSwitchListener(onClickListener: IClickSwitchListener) {
        clickSwitchListener = onClickListener
    }

    /**
     * Only the normal type gets a content listener; calling this again replaces the previous one.
     */
    fun setOnClickContentListener(clickListener: IClickContentListener) {
        if (contentHotArea.visibility == View.VISIBLE) {
            contentHotArea.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // The text is read at click time, so later setContentStr calls are reflected;
                    // null text is sent as an empty string.
                    val content = contentView.text?.toString() ?: ""

                    clickListener.onClickContent(content)
                }
            })
        }
    }

    interface IClickSwitchListener {
        fun onClickSwitch(switchStatus: Boolean)
    }

    interface IClickContentListener {
        fun onClickContent(content: String)
    }

}
