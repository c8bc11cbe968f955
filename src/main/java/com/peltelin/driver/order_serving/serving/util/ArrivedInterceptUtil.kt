/*
 * Asks the server to apply arrival for the cached order and, while that order is in pickup status,
 * shows an intercept dialog built from the returned model. A loading indicator is shown before the
 * request and hidden in both the response and error callbacks. The dialog's action listener calls
 * onPickupDialogAction, which on result 19 re-shows the dialog. Dialogs therefore chain only while
 * the cached order stays in pickup status, because showPickupCommonDialog checks that status each
 * time.
 */
package com.peltelin.driver.order_serving.serving.util

import android.app.Activity
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ContextHolder
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.model.InterceptDialogParams
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.request.ServingRequest

object ArrivedInterceptUtil {

    const val TAG = "ArrivedInterceptUtil -> "

    @JvmStatic
    fun applyArrivedAppoint() {
        val orderInfo = OrderCache.getInstance().orderInfo
        // The safe call makes this check fail when either orderInfo or its id is null or empty,
        // which is what lets the next line use orderInfo!!.
        if (StringUtils.isEmpty(orderInfo?.mOrderId)) {
            AppLogger.getInstance().info(TAG, "applyArrivedAppoint oid is null")
            return
        }

        if (!orderInfo!!.isPickupStatus()) {
            AppLogger.getInstance().info(TAG, "applyArrivedAppoint order status = ${orderInfo.mStatus}")
            return
        }

        LoadingManager.getInstance().showLoading()
        ServingRequest().applyArrived(orderInfo.mOrderId,
            object : NetRequestCallback<ApplyArrivedResponse> {
                override fun onReceiveResponse(oid: String?, response: ApplyArrivedResponse?) {
                    LoadingManager.getInstance().hideLoading()

                    val interceptModel = response?.data

                    // A dialog is shown only when data is present and errno is 0; any other reply,
                    // including a null one, falls to a toast of errmsg, which is null if the
                    // response is.
                    if (interceptModel != null && response!!.errno == 0) {
                        showPickupCommonDialog(interceptModel)
                    } else {
                        ToastHelper2.getInstance().showToast(response?.errmsg)
                    }

                }

                override fun onReceiveError(oid: String?, errorInfo: BaseNetResponse?) {
                    LoadingManager.getInstance().hideLoading()
                    // Network errors are only logged here and give the user no toast.
                    AppLogger.getInstance().info(TAG, "applyArrivedAppoint error = ${errorInfo?.errno}")
                }
            })
    }

    /**
     * Runs as the dialog's action listener; only result is read, and what and obj are ignored.
     */
    private fun onPickupDialogAction(
        model: InterceptModel, what: Int, result: Int,
        obj: String?
    ) {
        // On result 19, move the model to its next data and show the dialog again
        if (result == 19) {
            model.setData(model.getNextData())
            showPickupCommonDialog(model)
        }
    }

    @JvmStatic
    fun showPickupCommonDialog(model: InterceptModel?): Boolean {
        // A null model shows nothing and reports false to the caller.
        if (model==null) {
            return false
        }

        val orderInfo = OrderCache.getInstance().orderInfo
        // The status is checked again on every call, including re-shows from onPickupDialogAction,
        // so the chain of dialogs stops once the order leaves pickup status.
        if (orderInfo != null && orderInfo.isPickupStatus()) {
            var activity =
                ActivityTracker.getInstance()
                    .getTopActivity()

            if (activity == null) {
                // With no tracked top activity, the held context is cast to a nullable Activity
                // instead.
                activity = ContextHolder.getInstance()
                    .getContext() as Activity?
            }

            LoadingManager.getInstance()
                .attachActivity(activity)
            var settings = InterceptDialogParams.Builder()
            settings.setActionListener { what, result, obj ->
                onPickupDialogAction(model, what, result, obj)
            }

            val params = settings.build(model)
            // The method returns whatever the car status manager reports from showing the dialog.
            return CarStatusManager.getInstance()
                .showInterceptDialog(params)

        } else {
            AppLogger.getInstance().info(TAG, "showPickupCommonDialog order status = ${orderInfo?.mStatus}")
            return false
        }
    }
}
