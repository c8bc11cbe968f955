/*
 * Shows a folded county-order row with the chosen county description and opens the region's link
 * when tapped. refreshSwitchFoldInfo sets visibility from the region's hidden flag and
 * description, then sets the title and a click listener that calls onRegionClick. onRegionClick
 * ignores rapid repeat taps and skips empty links.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setSafeText
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: KfTextView = LayoutInflater.from(context).
        inflate(R.layout.hh_modesettings_layout_county_order_switch_fold, this).
        findViewById<KfTextView>(R.id.county_order_switch_fold_title_tv)

    fun refreshSwitchFoldInfo(switchInfo: CountyOrder.CountyRegion?) {
        // Hides the row when isHidden is exactly false or the description is empty; a null region
        // or null isHidden passes only the first test.
        if (switchInfo?.isHidden == false || StringUtils.isEmpty(switchInfo?.countyInfo?.getChooseCountyDescResult())) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        mTitleTv.setSafeText(switchInfo?.countyInfo?.getChooseCountyDescResult())
        // Each refresh replaces the listener, so it captures the latest region.
        this.setOnClickListener {
            onRegionClick(switchInfo, this, it)
        }
    }


    /**
     * 点击
     */
    private fun onRegionClick(
        model: CountyOrder.CountyRegion?,
        it: View,
        view: View
    ) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return
        }
        var link = model?.countyInfo?.link
        // An empty link is set to null so the let below opens nothing.
        if (StringUtils.isEmpty(link)) {
            link = null
        }
        link?.let { url -> H5Navigator.instance.openUrl(it.context, url) }
    }

}
