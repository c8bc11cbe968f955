/*
 * Branches on the status code of a travel status result, using the travel item held since
 * construction. Code 1 opens order selection, 5 and 6 show an invalid-travel toast, and 2 to 4
 * hand the item and travel ids to the travel service. Any other code, null included, shows the tip
 * or a generic error toast.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getStringRes

internal class TravelStatusCallback(val fragment: SFCHomeFragment, val travelItem: SFCTravelResponse.TravelInfo?) :  Function3<Boolean, Int?, String?, Unit> {

    override fun invoke(success: Boolean, travelStatus: Int?, tip: String?): Unit  = handleTravelStatus(success, travelStatus, tip)

    /**
     * 处理 行程状态
     */
    private fun handleTravelStatus(success: Boolean, travelStatus: Int?, tip: String?) {
        when (travelStatus) {
            // open order selection for this travel
            1 -> {
                // A null item or detail gives an empty travel id.
                val travelId = travelItem?.detail?.travelId ?: ""
                SFCChooseOrderActivity.navigator.navigate(fragment.activity, travelId)
            }

            // travel no longer valid
            5, 6 ->
                ToastHelper2.instance.showToast(R.string.hh_sfc_travel_invalid)

            // hand over to the travel service with the first item of the travel
            2, 3, 4 -> {
                // Takes the first travel list entry, and an empty or null list gives an empty item
                // id.
                val itemId =
                    travelItem?.travelList?.elementAtOrNull(0)?.itemId ?: ""
                val travelId =
                    travelItem?.detail?.travelId ?: ""

                ServingManager.instance.travelService.selectTravel(itemId, travelId)
            }

            else -> {
                // A null or empty tip falls back to the generic status error string.
                if (StringUtils.isEmpty(tip)) {
                    ToastHelper2.instance.showToast(getStringRes(R.string.hh_sfc_home_travel_status_error_tip))
                } else {
                    ToastHelper2.instance.showToast(tip)
                }
            }
        }
    }
}
