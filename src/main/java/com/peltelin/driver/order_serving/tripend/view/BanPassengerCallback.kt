/*
 * Network callback for a passenger-ban request, tied to one order card: a response marks the
 * card's ban flag, redraws its ban state and shows a success toast, while an error shows a network
 * toast only when the network check returns false.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.app.Activity
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.NetworkUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.DBanResponse

class BanPassengerCallback internal constructor(private val cardView: TripEndOrderCardItemView) :
    NetRequestCallback<DBanResponse?> {

    override fun onReceiveResponse(id: String?, response: DBanResponse?) {
        handleBanResponse(id, response)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        if (!NetworkUtils.checkNetworkAndNotify(cardView.context as Activity)) {
            ToastHelper2.getInstance().showError(R.string.driver_sdk_local_err_network)
        }
    }

    private fun handleBanResponse(id: String?, response: DBanResponse?) {
        // If banInfo is null the flag is skipped, but the refresh and the toast below still run.
        cardView.orderInfo.banInfo?.hasBaned = 1
        cardView.refreshBanState()
        ToastHelper2.getInstance()
            .showSuccess(R.string.hh_main_one_rating_has_ban_passenger_success)
    }
}
