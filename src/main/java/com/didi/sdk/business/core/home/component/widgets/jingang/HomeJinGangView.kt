package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.NetImageView

/** The home's row of entry icons; an icon opens its page. */
class HomeJinGangView(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bind(items: List<HomePageInfo.JingGangIconItem>?, position: Int) {
        removeAllViews()
        items?.forEach { item ->
            val child = LayoutInflater.from(context).inflate(R.layout.hh_home_layout_jin_gang_item, this, false)
            child.findViewById<NetImageView>(R.id.hh_home_jin_gang_icon).loadImage(item.icon)
            child.findViewById<TextView>(R.id.hh_home_jin_gang_name).text = item.name
            child.setOnClickListener {
                if (!DoubleClickUtil.isFastDoubleClick() && !StringUtils.isEmpty(item.jumpUrl)) {
                    H5Navigator.getInstance().open(context, item.jumpUrl)
                }
            }
            addView(child, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
