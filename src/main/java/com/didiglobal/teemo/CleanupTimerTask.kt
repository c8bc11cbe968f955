/*
 * Periodically drops records older than maxAge from Detector.recordList and counts those aged
 * between minAge and maxAge, calling Detector.reachThreshold once that count reaches
 * reachThreshold.
 */
package com.didiglobal.teemo

import java.util.TimerTask


class CleanupTimerTask internal constructor(private val params: DetectParams) : TimerTask() {

    /**
     * 1, 清理超时记录
     * 2, 分析超时时间段内的记录数，达到阈值时回调
     */
    override fun run() {
        try {
            // Scans a copy, so removing from recordList waits until after the loop rather than
            // happening during iteration.
            val list = ArrayList(Detector.recordList)
            val now = now()
            val toRemove = arrayListOf<CallRecord>()
            var count = 0
            for (record in list) {
                if (now - record.time > params.maxAge) {
                    toRemove.add(record)

                } else if (now - record.time >= params.minAge) {
                    count++
                }
            }
            Detector.recordList.removeAll(toRemove.toSet())
            if (count >= params.reachThreshold) {
                Detector.reachThreshold()
            }
        } catch (e: Throwable) {
            logE("Detector, timer error", e)
        }
    }
}
