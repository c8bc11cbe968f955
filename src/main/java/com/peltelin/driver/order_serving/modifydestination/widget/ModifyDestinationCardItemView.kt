/*
 * Builds one card row from a title, optional content text and an icon resource. It inflates its
 * layout into itself and fills it once in the constructor. The content text and icon share one
 * container, which is shown only when the content is non-empty.
 */
package com.peltelin.driver.order_serving.modifydestination.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.foundation.tools.TextViewHelper
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/**
 * Every parameter after defStyleAttr has no default, so callers must always supply title, content
 * and iconRes. No setters are shown, so the row cannot be refilled after construction.
 */
class ModifyDestinationCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    title: String?, content: String?, @DrawableRes iconRes: Int,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mCardItemTitleTv: KfTextView
    private val mCardItemContentLayout: LinearLayout
    private val mCardItemContentTv: KfTextView
    private val mCardItemIconIv: NetImageView

    init {
        // Passing this with attachToRoot true makes the inflated views children of this
        // LinearLayout, which lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.hh_layout_order_update_destination_item_view, this, true)
        mCardItemTitleTv = findViewById(R.id.modify_destination_card_item_title_tv)
        mCardItemContentLayout = findViewById(R.id.modify_destination_card_item_content_layout)
        mCardItemContentTv = findViewById(R.id.modify_destination_card_item_content_tv)
        mCardItemIconIv = findViewById(R.id.modify_destination_card_item_icon_iv)

        TextViewHelper.setText(mCardItemTitleTv, title)
        // Empty content hides the whole content container, so the icon is neither set nor shown.
        // Non-empty content sets the icon and text together and makes the container visible.
        if (!StringUtils.isEmpty(content)) {
            mCardItemIconIv.setImageResource(iconRes)
            mCardItemContentTv.text = StringUtils.orDefault(content, DebugSwitch.getInstance().defaultText())
            mCardItemContentLayout.visibility = View.VISIBLE
        } else {
            mCardItemContentLayout.visibility = View.GONE
        }
    }
}
