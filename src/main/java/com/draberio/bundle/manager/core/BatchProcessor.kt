/*
 * Schedules repeated batch fetches of bundle info on a Timer and downloads the results in the
 * background. backToForeground picks the first delay for startPollingBatchFetch, and stopPolling
 * cancels the timer. fetchBatchBundles records the fetch time and launches a coroutine on the IO
 * dispatcher. downloadBundle collects one deferred download per bundle, waits for them all, then
 * notifies BatchDownloadCallback. The object-level fields are shared across these calls: the last
 * fetch time, the current timer and the first-foreground flag.
 */
package com.draberio.bundle.manager.core

import android.os.SystemClock
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.model.BatchBundleDetail
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.transform.BundleLogger
import com.draberio.bundle.manager.transform.getForeBackInterval
import com.draberio.bundle.manager.transform.getPollingInterval
import com.draberio.bundle.manager.transform.transToDownloadModel
import java.util.Timer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * 批量请求bundle信息
 **/
object BatchProcessor {

    /**
     * Uptime in milliseconds when a batch fetch last started; the initial 0 makes the first
     * difference equal to the full uptime.
     */
    private var lastBatchFetchTime: Long = 0
    private var pollingTimer: Timer? = null
    /**
     * The first foreground event is only consumed, so no fetch happens then.
     */
    private var isFirstToForeground = true

    /**
     * 后台切前台时，如果距离上次批量请求时间超过间隔，则立刻进行查询，否则等到下一次查询时间
     *
     * 如果是第一次切前台，则直接跳过，不请求bundle
     */

    fun backToForeground() {
        if (isFirstToForeground) {
            isFirstToForeground = false
            BundleLogger.debug("首次启动应用前台，不处理")
            return
        }
        val foreBackInterval = getForeBackInterval().toLong()
        // uptimeMillis excludes deep sleep. With an interval of 60000, a fetch at 100000 and a
        // current uptime of 130000, diff is 30000, so the else branch runs.
        val diff = SystemClock.uptimeMillis() - lastBatchFetchTime
        if (diff > foreBackInterval) {
            BundleLogger.debug("后台切前台，批量请求开始执行")
            startPollingBatchFetch()
        } else {
            BundleLogger.debug("后台切前台，批量请求距上次请求时间小于间隔时间")
            val pollingInterval = getPollingInterval().toLong()
            BundleLogger.debug("后台切前台，批量请求 $pollingInterval ms 后开始轮询")
            // Waits a full polling interval rather than only the time remaining since the last
            // fetch.
            startPollingBatchFetch(pollingInterval)
        }
    }

    /**
     * 开始轮询bundle更新信息
     * @param delay 什么时候触发第一次轮询
     */
    fun startPollingBatchFetch(delay: Long = 0) {
        polling(delay, PollingTickAction)
    }

    /**
     * The null check makes repeated calls harmless, and clearing the field lets a later poll
     * create a new timer.
     */
    fun stopPolling() {
        if (pollingTimer != null) {
            BundleLogger.info("batch bundle stop polling..")
            pollingTimer?.cancel()
            pollingTimer = null
        }
    }

    /**
     * 按轮询间隔定时执行操作
     * @param delay 什么时候触发第一次轮询
     * @param action 轮询要进行的操作
     */
    private fun polling(delay: Long, action: () -> Unit) {
        // The period is read once per schedule, so a later change to the interval applies only
        // after polling is restarted.
        val period = getPollingInterval().toLong()
        pollingTimer = Timer().apply {
            scheduleAtFixedRate(PollingTask(action), delay, period)
        }
    }

    /**
     * 批量获取所有bundle的信息
     * 获取远程采用轮询的方式
     */
    internal fun fetchBatchBundles() {
        // Set before launching, so it marks when the fetch started, not when it finished.
        lastBatchFetchTime = SystemClock.uptimeMillis()
        // 协程获取bundle信息，并进行下载
        GlobalScope.launch(
            Dispatchers.IO + exceptionHandler,
            block = FetchBatchBundlesCoroutine()
        )
    }

    /**
     * 执行下载, 静默下载
     */
    suspend fun downloadBundle(bundleList: List<BatchBundleDetail>) {
        val batchTask = mutableListOf<Deferred<BundleDownloadResult>>()

        bundleList.forEach { batchDetail ->
            val recommend = batchDetail.recommend
            if (recommend != null) {
                val download = download(recommend)
                batchTask += download
            } else {
                BundleLogger.debug("downloadBundle, recommend 是空")
            }

            val localBundleList = batchDetail.localBundleList
            if (!localBundleList.isNullOrEmpty()) {
                localBundleList.forEach { localBundle ->
                    val download = download(localBundle)
                    batchTask += download
                }
            } else {
                BundleLogger.debug("downloadBundle, localBundleList 是空")
            }
        }
        // awaitAll throws on the first failed download, in which case the callback below is not
        // reached.
        batchTask.awaitAll()
        // 全部下载结束后通知
        BatchDownloadCallback.onBatchDownloadFinished()
    }

    private fun download(bundleInfo: BundleInfo): Deferred<BundleDownloadResult> {
        // Converts each bundle into a download model and passes it with the manager's context.
        return BundleDownloadManager.download(DRNBundleManager.context, bundleInfo.transToDownloadModel())
    }
}
