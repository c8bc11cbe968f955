/*
 * Estimates network quality from reported HTTP round-trip times. onRTT drops records above maxRTT
 * and queues the rest on a single-thread executor, which timestamps and stores them. Only the
 * newest queued task asks tryRefresh to recompute. A recompute decays each positive RTT by age,
 * combines them in weightedMedian and maps the result to type. reset also runs on that executor,
 * so it takes effect after records already queued.
 */
package com.didiglobal.teemo

import com.didiglobal.teemo.network.Json
import com.didiglobal.teemo.network.scale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

object Observer {

    @Volatile
    var type = Type.UNKNOWN// 网络类型，默认UNKNOWN
        internal set

    internal var lastTime: Long = 0 // 上次刷新时间
    internal var WMHttpRTT = -1 // 最近一段时间的加权中位数
    internal var newRTTCount = 0 // rttRecordList队列新增个数
    internal var rttRecordList: ArrayList<CallRecord> = arrayListOf() // 保存RTT数据，在单线程任务中设置数据timestamp，单线程执行无需考虑多线程安全问题
    /**
     * Each onRTT call takes the next id before queuing, so a task can tell whether a newer record
     * is still waiting behind it.
     */
    private val lastTaskId = AtomicInteger(0) // 任务编号，主要用于判断任务队列
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    private var params = ObserverParams()

    fun init(params: ObserverParams) {
        this.params = params
    }

    fun onRTT(record: CallRecord) {
        if (record.httpRTT > params.maxRTT) { // 超出统计区间，跳过处理
            logE("Observer, onHttpRTT, 脏数据过率, httpRTT=${record.httpRTT}")
            return
        }
        val taskId = lastTaskId.incrementAndGet()
        runOnSingleThread {
            record.timestamp = now()
            rttRecordList.add(record)
            newRTTCount++
            if (taskId == lastTaskId.get()) { // 仅队列中最新的任务触发刷新
                // For example, with WMHttpRTT 200 and a new RTT of 300, the rate is 0.5, which is
                // compared against diffRatePercent / 100. With no estimate yet, the rate is 0.
                val diffRate = if (WMHttpRTT > 0) Math.abs((record.httpRTT - WMHttpRTT).toFloat() /
                        WMHttpRTT) else 0F
                tryRefresh(record, diffRate)
            }
        }
    }

    fun reset() {
        runOnSingleThread {
            type = Type.UNKNOWN
            WMHttpRTT = -1
            newRTTCount = 0
            lastTime = 0
            rttRecordList = arrayListOf()
        }
    }

    private fun runOnSingleThread(run: () -> Unit) {
        executor.submit(SafeRunnable(run))
    }

    private fun tryRefresh(record: CallRecord, diffRate: Float) {
        // The checks run in this order, and only the first match is logged as the reason. An empty
        // reason means no recompute, and the counters stay as they are.
        val reason = if (type == Type.UNKNOWN) {
            "当前Type为UNKNOWN"
        } else if (now() - lastTime > params.timeThreshold) {
            "时间阈值"
        } else if (newRTTCount > params.countThreshold) {
            "个数阈值"
        } else if (diffRate > params.diffRatePercent.toFloat() / 100) {
            "数值差异阈值"
        } else {
            ""
        }
        if (reason.isNotEmpty()) {
            newRTTCount = 0 // 重置newRTTCount
            lastTime = now() // 重置lastTime
            val values = arrayListOf<Int>() // 获取加权数值
            val weights = arrayListOf<Double>() // 获取权重值
            // The oldest records sit at the front, so trimming from index 0 keeps the newest
            // maxRecordSize entries.
            while (rttRecordList.size > params.maxRecordSize) { // 维护rttRecordList
                rttRecordList.removeAt(0)
            }
            val timestamp = now()
            // A record whose age equals halfLife gets weight 0.5, and one twice that age gets
            // 0.25. Records with an RTT of 0 or below are skipped.
            for (i in rttRecordList.size - 1 downTo 0) { // 遍历有效数据
                val r = rttRecordList[i]
                if (r.httpRTT > 0) { // 过滤无效数据
                    values.add(r.httpRTT)
                    // 权重按半衰期随数据时长衰减
                    weights.add(0.5.pow((timestamp - r.timestamp).toDouble() / params.halfLife).scale(3))
                }
            }
            WMHttpRTT = weightedMedian(values, weights)
            if (WMHttpRTT <= 0) {
                type = Type.UNKNOWN
            } else if (WMHttpRTT > params.rttThreshold) {
                type = Type.WEAK
            } else if (WMHttpRTT < params.rttThreshold) {
                type = Type.NORMAL
            }
            logI("Observer, tryRefresh, WMHttpRTT=$WMHttpRTT, type=${type.name}, reason=$reason, rttRecordList.size=${rttRecordList.size}, values=${Json.gson.toJson(values)}, weights=${Json.gson.toJson(weights)}")
        }
    }

    /**
     * Returns sum(value × weight) / sum(weight), truncated to Int. For example, values 100 and 300
     * with weights 1 and 0.5 give 250 / 1.5 = 166. It returns -1 for empty or mismatched inputs.
     */
    private fun weightedMedian(values: List<Int>, weights: List<Double>): Int = if (values.isEmpty()) {
        -1
    } else if (values.size != weights.size) {
        logE("Observer, weightedMedian error, values.size != weights.size")
        -1
    } else {
        val valueIter = values.iterator()
        val weightIter = weights.iterator()
        val weightedValues = arrayListOf<Double>()
        while (valueIter.hasNext() && weightIter.hasNext()) {
            weightedValues.add(valueIter.next() * weightIter.next())
        }
        val weightedValuesSum = weightedValues.sum()
        val weightsSum = weights.sum()
        if (weightedValuesSum > 0 && weightsSum > 0) (weightedValuesSum / weightsSum).toInt() else -1
    }

}
