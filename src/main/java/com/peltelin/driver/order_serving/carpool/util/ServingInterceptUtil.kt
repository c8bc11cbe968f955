/*
 * Runs a face-verification intercept for a serving screen. It builds an InterceptFaceRequest from
 * the given InterceptModel and passes it to CarStatusManager. Its callback refreshes OrderCache
 * when verification succeeds and finishes the calling Activity when it fails.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.InterceptFaceRequest
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class ServingInterceptUtil {

    companion object {
        const val TAG = "ServingInterceptUtil =>"

        fun doIntercept(context: Activity, model: InterceptModel?) {
            // A null model returns at once, with no log and no intercept started.
            if (model == null) {
                return
            }
            AppLogger.getInstance().log(TAG, "enter serving intercept, type = "
                    + model.type)

            val request = InterceptFaceRequest.Builder().setCallback(object : IDiFaceVerifyResultCallback {
                override fun onResult(success: Boolean) {
                    AppLogger.getInstance().log(TAG, "serving intercept-face result：$success")
                    if (success) {
                        OrderCache.getInstance().refresh()
                    } else {
                        // When verification fails, the host screen closes; the callback keeps the
                        // Activity reference until the result arrives.
                        context.finish()
                    }
                }
            }).build(model)
            CarStatusManager.getInstance().startIntercept(request)
        }

    }
}
