/*
 * Serves as a Boolean callback for a passenger card: success opens SFCTravelBeforeDetailActivity
 * for the card, and failure reloads the fragment's list.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity

internal class PassengerCardConsumer(private val fragment: MatchOrderListFragment, private val passengerCard: SFCOrderResponse.PassengerCard?) : (Boolean) -> Unit {
    fun handleResult(success: Boolean) {
        if (success) {
            // A null card, or a card with no detail, passes a null title and link instead of
            // failing.
            SFCTravelBeforeDetailActivity.start(fragment.activity, "", passengerCard?.detail?.title, passengerCard?.link)
        } else {
            fragment.viewModel.refresh()
        }
    }

    override fun invoke(p1: Boolean) {
        handleResult(p1)
    }

}
