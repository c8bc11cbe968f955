/*
 * Handles common push messages of type 114. Each one is logged raw, parsed with Gson into a
 * ModifyDepartureMsg, and the result is passed to ModifyDepartureHelper.handleMsg, which may
 * receive null.
 */
package com.peltelin.driver.order_serving.modifydeparture.push

import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.google.gson.Gson
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg

@ServiceProvider(CommonDiPushListener::class)
class ModifyDeparturePushMsgParser : CommonDiPushListener {

    companion object {
        const val TARGET_MSG_TYPE = 114
    }

    override fun onReceived(msg: String?) {
        AppLogger.getInstance().log("ModifyDepartureHelper -> ",
            "modifyDeparturePush commonMsgType = $targetMsgType, data = $msg")

        ModifyDepartureHelper.handleMsg(parseFromPushMsg(msg))
    }

    /**
     * Any Throwable during parsing, such as malformed JSON, gives null instead of escaping
     * onReceived. Gson also returns null for a null string, so handleMsg is reached in every case.
     */
    private fun parseFromPushMsg(json: String?): ModifyDepartureMsg? {
        return try {
            Gson().fromJson(json, ModifyDepartureMsg::class.java)
        } catch (th: Throwable) {
            null
        }
    }

    override fun getTargetMsgType(): Int {
        return TARGET_MSG_TYPE
    }
}
