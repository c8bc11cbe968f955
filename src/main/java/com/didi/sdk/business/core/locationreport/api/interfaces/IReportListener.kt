/*
 * Declares a callback with no arguments, invoked to signal a report.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}
