/*
 * Reports whether the bundle download succeeded and how long it took. startTime must come from
 * SystemClock.uptimeMillis, since spendTime subtracts it from the current uptime.
 */
package com.didi.drn.download.pkg.utils

import android.os.SystemClock

/**
 * 上报 bundle 管理下载耗时
 */
internal fun trackBundleManagerDownload(success: Boolean, startTime: Long) {
    val event = "drn_bundle_download"
    val desc = "bundle管理下载性能"
    val stage = "end"
    val spendTime = SystemClock.uptimeMillis() - startTime
    BundleTrackProvider.getTrackConfig().report(
        BundleTrackProvider.changeEngineModel(event, desc, success, stage, spendTime)
    )
}
