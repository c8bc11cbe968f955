/*
 * Footer below an address list, inflated from a layout with three parts: a map selection entry, an
 * add-new-address footer and a blank area for wrong reports. Callers toggle each part's
 * visibility. When the add-new-address part is shown, it gets the stored select parameter and a
 * search id and is registered with an exposure helper. Hiding it unregisters it again.
 */
package com.sdk.address.address.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.address.waypointV6.widget.AddNewAddressFooter
import com.sdk.poibase.PoiSelectParam

class BottomAddressRvFooterLayout : LinearLayout {

    private lateinit var mAddNewAddressFooter: AddNewAddressFooter
    private lateinit var wrongReportBlank: View
    private lateinit var mapSelectEntranceView: ViewGroup

    private var poiSelectParam: PoiSelectParam<*, *>? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Both constructors call this, so the three lateinit views are bound before any setter reads
     * them.
     */
    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.poi_one_address_address_rv_footer_view, this)
        mapSelectEntranceView = findViewById(R.id.poi_one_address_rv_footer_map_select_entrance)
        mAddNewAddressFooter = findViewById(R.id.poi_one_address_rv_footer_new_address)
        wrongReportBlank = findViewById(R.id.poi_one_address_rv_footer_wrong_report_blank)
    }

    /**
     * The parameter is only stored here. It reaches the footer on the next
     * setAddNewAddressEnable(true) call, so set it before that call.
     */
    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setMapEntranceViewEnable(enable: Boolean) {
        if (enable) {
            mapSelectEntranceView.visibility = View.VISIBLE
        } else {
            mapSelectEntranceView.visibility = View.GONE
        }
    }

    fun setMapEntranceViewClickListener(listener: OnClickListener) {
        mapSelectEntranceView.setOnClickListener(listener)
    }

    fun setAddNewAddressEnable(enable: Boolean, helper: NestScrollViewExposeHelper, searchId : String = "") {
        if (enable) {
            mAddNewAddressFooter.visibility = View.VISIBLE
            mAddNewAddressFooter.poiParam = poiSelectParam
            mAddNewAddressFooter.searchId = searchId
            // Registration pairs with the unregistration in the else branch, so the helper only
            // tracks the footer while it is visible.
            helper.registListener(mAddNewAddressFooter)
        } else {
            mAddNewAddressFooter.visibility = View.GONE
            helper.unregistListener(mAddNewAddressFooter)
        }
    }

    fun setWrongReportBlankEnable(enable: Boolean) {
        if (enable) {
            wrongReportBlank.visibility = View.VISIBLE
        } else {
            wrongReportBlank.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG: String = "BottomAddressRvFooterLayout"
    }
}
