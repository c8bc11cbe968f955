/*
 * Handles the outcome of a distance check: it closes the progress indicator, then sends a yes/no
 * answer to the result callback. On success, the checker's map service judges the measured
 * distance against the checker's destination. On failure, the origin and POI are logged and false
 * is reported. Both paths close the given dialog, or the ServiceRegistry loading indicator if
 * there is no dialog.
 */
package com.didi.sdk.foundation.map

import android.content.Context
import com.didi.map.sdk.sharetrack.callback.CheckDistanceCallback
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.distance.DistanceResultCallback
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ServiceRegistry

class SugDistanceCheckCallback (private val dialog: DialogServiceProvider.Dialog?,
                                private val resultCallback: DistanceResultCallback?,
                                private val checker: SugPoiSearchManager.DistanceChecker,
                                private val context: Context,
                                private val poi: POI?)
    : CheckDistanceCallback {

    override fun checkDistance(distance: Int) {
        if (dialog != null) {
            dialog.dismiss()
        } else {
            val serviceRegistry: ServiceRegistry = ServiceRegistry.getInstance()
            serviceRegistry.dismissLoading()
        }

        // A missing map service gives false, so a set resultCallback always gets an answer.
        resultCallback?.onResult(checker.getMapService()?.checkDistance(context, distance, checker.getDestination()) ?: false)
    }

    override fun onFailure() {
        AppLogger.getInstance().error("Failed to check distance between ${checker.getOrigin()} and ${poi.toString()}")

        if (dialog != null) {
            dialog.dismiss()
        } else {
            val serviceRegistry: ServiceRegistry = ServiceRegistry.getInstance()
            serviceRegistry.dismissLoading()
        }

        resultCallback?.onResult(false)
    }

}
