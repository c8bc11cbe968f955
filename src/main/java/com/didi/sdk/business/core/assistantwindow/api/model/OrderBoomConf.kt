package com.didi.sdk.business.core.assistantwindow.api.model

/**
 * The peak-hour ("boom") ranges of the day, in server seconds, and how many seconds before a range starts the
 * window announces it.
 */
data class OrderBoomConf(val offset: Long?, val ranges: List<BoomRange>?) {
    data class BoomRange(val start: Long?, val end: Long?)
}
