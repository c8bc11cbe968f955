package com.didi.sdk.business.core.broadorder.view.speed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.broadorder.BroadOrderConstants
import com.didi.sdk.business.core.broadorder.api.BroadOrderData
import com.didi.sdk.business.core.broadorder.api.common.BroadOrderRequests
import com.didi.sdk.business.core.broadorder.manager.BroadOrderManager
import com.didi.sdk.business.core.broadorder.view.show.BroadOrderGrabFragment
import com.google.gson.Gson
import com.google.gson.JsonParseException

/** The page of a "speed" order: one the server hands out in an intent (PARAM_BROAD_ORDER) to be grabbed at once. */
class BroadOrderSpeedFragment : BroadOrderGrabFragment() {

    companion object {
        /** Shows the intent's order for grabbing; false when the intent carries none. */
        @JvmStatic
        fun start(activity: FragmentActivity, speedData: Intent?): Boolean {
            val json = speedData?.getStringExtra(BroadOrderRequests.PARAM_BROAD_ORDER) ?: return false
            val info = try {
                Gson().fromJson(json, BroadOrderData.BroadOrderInfo::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: return false
            return BroadOrderManager.getInstance().onOrderReceived(info, BroadOrderConstants.BroadOrderTypes.TYPE_SPEED)
        }
    }
}
