/*
 * Counts location-stream upload errors and sends one tracking event each time the count reaches a
 * limit read from a remote toggle's experiment parameter. The companion object registers itself as
 * that toggle's listener when it initializes, so later toggle changes refresh the limit. A limit
 * of zero or less turns counting off. The error count is shared state, cleared after each event or
 * by resetLocReportErrCount.
 */
package com.didi.sdk.business.core.locationreport.utils

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.ToggleServiceProvider.OnToggleChangedListener
import com.didichuxing.apollo.sdk.IToggle

/**
 * 坐标流上报异常的埋点监控工具类
 */
class LocationReportTrackUtil {
    companion object : OnToggleChangedListener {
        private const val TAG = "HhLocationReportTrackUtil -> "

        const val ERR_TYPE_LOC_EMPTY = 1
        const val ERR_TYPE_REPORT_EXCEPTION = 2
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4

        private var locUploadErrCountLimit = 0
        private var locUploadErrCount = 0

        init {
            // The companion itself is passed as the listener, so toggle updates arrive through
            // onToggleChanged.
            val toggle = ToggleManager.getInstance().getToggle("kfdriver_mixing_err_report", false, this)
            refreshLocReportErrCountLimit(toggle)
        }

        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            locUploadErrCountLimit = if (toggle.allow()) {
                // If the experiment is null or lacks the param, the limit falls back to 0, which
                // disables tracking.
                toggle.experiment?.getParam("loc_report_err_count_down", 0) ?: 0
            } else {
                0
            }

            if (locUploadErrCountLimit > 0) {
                AppLogger.getInstance().info("${TAG}坐标流上传异常监控已开启，每出错${locUploadErrCountLimit}次上报一次埋点")
            } else {
                AppLogger.getInstance().info("${TAG}坐标流上传异常监控已禁用")
            }
        }

        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType: Int) {
            // While disabled the counter is left untouched, so re-enabling resumes from its
            // earlier value.
            if (locUploadErrCountLimit <= 0) {
                return
            }
            locUploadErrCount++
            if (locUploadErrCount >= locUploadErrCountLimit) {
                AppLogger.getInstance().info("${TAG}坐标流上报异常（已连续失败${locUploadErrCount}次）")
                EventTracker.getInstance().trackEvent("tech_loc_report_fail",
                    mapOf("err_type" to errType))
                locUploadErrCount = 0
            }
        }

        /** Marks an error type passed to [trackLocReportErr]. */
        annotation class LocReportErrType
    }
}
