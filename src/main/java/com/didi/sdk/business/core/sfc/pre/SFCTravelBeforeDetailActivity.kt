package com.didi.sdk.business.core.sfc.pre

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.constants.SFCTravelPreConstants

/**
 * A passenger's trip before the driver invites it: its title, and its detail page (the card's link).
 */
class SFCTravelBeforeDetailActivity : Activity() {

    companion object {
        private const val EXTRA_TITLE = "params_title"
        private const val EXTRA_LINK = "params_link"

        fun start(activity: Activity?, travelId: String?, title: String?, link: String?) {
            activity ?: return
            activity.startActivity(Intent(activity, SFCTravelBeforeDetailActivity::class.java)
                .putExtra(SFCTravelPreConstants.PARAMS_TRAVEL_ID, travelId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_LINK, link))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_travel_before_detail)
        val titleView = findViewById<TextView>(R.id.sfc_before_detail_title)
        titleView.text = intent.getStringExtra(EXTRA_TITLE)
        val link = intent.getStringExtra(EXTRA_LINK)
        if (!link.isNullOrEmpty()) {
            titleView.setOnClickListener { H5Navigator.getInstance().openUrl(this, link) }
        }
    }
}
