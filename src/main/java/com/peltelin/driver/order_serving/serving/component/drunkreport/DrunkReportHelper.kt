/*
 * Wraps two DrunkReportApi requests, fetching report info for an order and submitting a
 * drunk-driving report, and turns each reply into a success or failure callback. A reply counts as
 * success only when it is non-null, its errno is 0 and its data is non-null. Report input is
 * checked before any request is sent. The trip-detail overload routes into the general report
 * path, and its callback base class adds a local broadcast on success.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.LocalBroadcastSupport
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * 醉酒举报辅助类
 */
class DrunkReportHelper private constructor() {
    
    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)
        fun onReportFailed()
    }
	
	interface RequestReportInfoCallback {
        fun onGetReportInfo(info: DrunkReportInfo.Data)
        fun onGetReportInfoFailed()
    }
    
    /**
     * Subclasses must still implement onReportFailed; an override of onReportSucceed that skips
     * super drops the broadcast.
     */
    abstract class TripInfoPageReportCallback: ReportCallback {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            LocalBroadcastSupport.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED);
        }
    }
    
    companion object {
        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3
        internal const val REPORT_LOADING_TIMEOUT = 6000L
        /**
         * Receivers must register this exact action string to hear of a successful report from
         * TripInfoPageReportCallback.
         */
        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"
        
	    /**
	     * 请求举报信息
	     */
	    fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
		    DrunkReportApi.getReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
			    override fun onReceiveResponse(requestId: String?, response: DrunkReportInfo?) {
				    // The let block returns Unit, which is non-null, so the elvis fallback fires
				    // only when response itself is null.
				    response?.let {
					    if (it.errno == 0 && it.data != null) {
						    callback.onGetReportInfo(it.data)
					    } else {
						    callback.onGetReportInfoFailed()
					    }
				    } ?: callback.onGetReportInfoFailed()
			    }
			
			    override fun onReceiveError(requestId: String?, netResponse: BaseNetResponse?) {
				    callback.onGetReportInfoFailed()
			    }
		    })
	    }
        
	    /**
	     * 举报
	     */
        fun report(
            orderId: String?,
            questionId: String?,
            answerType: String?,
            callback: ReportCallback
        ) {
            // A null or empty orderId, questionId or answerType ends the call here with no
            // request, so the !! assertions below rely on this check.
            if (StringUtils.isEmpty(orderId) || StringUtils.isEmpty(questionId) || StringUtils.isEmpty(answerType)) {
                AppLogger.getInstance().log(
                    "",
                    "report cancel"
                )
				// On this path the failure callback runs synchronously, before report returns,
				// unlike the network outcomes.
				callback.onReportFailed()
                return
            }
            DrunkReportApi.report(
                orderId!!,
                questionId!!,
                answerType!!,
                object : NetRequestCallback<DrunkReportResult> {
                    override fun onReceiveResponse(requestId: String?, response: DrunkReportResult?) {
						response?.let {
							if (it.errno == 0 && it.data != null) {
								callback.onReportSucceed(it.data)
							} else {
								callback.onReportFailed()
							}
						} ?: callback.onReportFailed()
						
                    }
                    override fun onReceiveError(requestId: String?, netResponse: BaseNetResponse?) {
						callback.onReportFailed()
                    }
                })
        }
        
	    /**
	     * 订单详情页用这个
	     */
        @JvmStatic
        fun report(
            orderId: String?,
            questionId: String?,
            answerType: String,
            callback: TripInfoPageReportCallback
        ) {
            // The cast selects the ReportCallback overload; without it, overload resolution would
            // pick this more specific method again and recurse endlessly.
            report(orderId, questionId, answerType, callback as ReportCallback)
        }
        
    }
    
    

}
