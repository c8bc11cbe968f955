/*
 * Handles a travel selection result, given as a success flag and a travel id, and ignores
 * failures.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.event.PublishTravelSuccessEvent
import org.greenrobot.eventbus.EventBus

internal class TravelSelectCallback(val fragment: SFCHomeFragment) : Function2<Boolean, String, Unit>  {
    override fun invoke(success: Boolean, travelId: String): Unit = onTravelSelected(success, travelId)

    private fun onTravelSelected(success: Boolean, travelId: String) {
        if (success) {
            // The publish-success event goes out before navigation to order choice, which uses the
            // fragment's context and the given travel id.
            EventBus.getDefault().post(PublishTravelSuccessEvent())
            SFCChooseOrderActivity.navigator.navigate(fragment.context, travelId)
        }
    }

}
