package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomePageInfo

/** The home header: its title and subtitle. */
class HomeHeaderContainerView(context: Context) : LinearLayout(context) {

    private val titleView: TextView
    private val subTitleView: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.hh_home_layout_header, this)
        titleView = findViewById(R.id.hh_home_header_title)
        subTitleView = findViewById(R.id.hh_home_header_sub_title)
    }

    fun bind(info: HomePageInfo.HeaderInfo) {
        titleView.text = info.title
        subTitleView.text = info.subTitle
    }

    /** "t" and "s" carry a new title and subtitle. */
    fun bindPartial(payloads: MutableMap<String, Any?>) {
        if (payloads.containsKey("t")) {
            titleView.text = payloads["t"] as? CharSequence
        }
        if (payloads.containsKey("s")) {
            subTitleView.text = payloads["s"] as? CharSequence
        }
    }
}
