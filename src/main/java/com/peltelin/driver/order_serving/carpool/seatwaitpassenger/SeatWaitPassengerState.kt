/*
 * Extends the shared wait-for-passenger state so it logs when entered and exited and, once the
 * base class has handled a begin-charge response, sends an in-app route-plan query broadcast.
 */
package com.peltelin.driver.order_serving.carpool.seatwaitpassenger

import android.content.Intent
import android.os.Bundle

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.tools.LocalBroadcastSupport
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.WaitPassengerStateBase

class SeatWaitPassengerState : WaitPassengerStateBase() {
    override fun enter(data: Bundle?) {
        super.enter(data)
        AppLogger.getInstance().log("SeatWaitPassengerState enter")
    }

    override fun exit() {
        super.exit()
        AppLogger.getInstance().log("SeatWaitPassengerState exit")
    }

    override fun handleChargeResponse(response: NOrderBeginChargeResponse?, requestOid: String?) {
        super.handleChargeResponse(response, requestOid)
        // Neither argument is checked here, so the broadcast goes out after every base call that
        // returns, even when the response is null.
        LocalBroadcastSupport.sendBroadcast(Intent("action_route_plan_query"))
    }

}
