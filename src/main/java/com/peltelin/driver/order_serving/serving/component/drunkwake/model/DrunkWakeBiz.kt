/*
 * Sends a POST request to the path dDrunkReminder under the business API's base URL, passing the
 * order id as order_id, and delivers the typed DrunkWakeInfo result through the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.ThreadUtils

class DrunkWakeBiz {

    companion object{
        fun requestDrunkWakeInfo(orderId:String, callback:NetRequestCallback<DrunkWakeInfo>){
            // The request is built and sent inside the block given to ThreadUtils.execute, so the
            // outcome reaches the caller only through callback and never as a return value.
            ThreadUtils.execute {
                NetConfigManager.getInstance().sendRequest(
                    NetRequest.Builder().baseUrl(BusinessApi.getInstance().baseUrl)
                        .path("dDrunkReminder")
                        .method(NetRequestType.POST) //请求方式
                        .param("order_id",orderId)
                        .build(), callback)
            }
        }
    }
}
