/*
 * Watches, for one order, whether a driver close to the destination delays ending the charge. The
 * factory admits an order only past a validity check, a remote toggle, two distance limits and a
 * once-per-order set. After start, the monitor listens for lifecycle broadcasts and samples the
 * driver's distance to the destination every 3 seconds, feeding it to two detectors that each
 * broadcast a behavior code at most once. Any charge end, cancellation, logout, status change or
 * screen finish for the order triggers stop, which cancels sampling and unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DriverLocationComponent
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.foundation.tools.registerLocalReceiver
import com.didi.sdk.foundation.tools.sendLocalBroadcast
import com.didi.sdk.foundation.tools.unregisterLocalReceiver
import com.didi.sdk.tools.utils.GeoUtils
import com.didi.sdk.tools.utils.ScheduledTasks
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * distanceDetectThreshold receives the distance_b value, not distance_a, and
 * detectDurationInMillis is already converted from seconds by the factory.
 */
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    private val distanceDetectThreshold: Int,
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    companion object {
        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            if (!order.isValid) {
                return null
            }

            val addonFeature = ToggleManager.getInstance()
                .getFeature("hh_driver_going_endcharge_policy")
            if (!addonFeature.isAllow) {
                return null
            }

            val policyParam = addonFeature.param
            // A missing param object or key falls back to 200.
            val distanceA = policyParam?.getInt("distance_a", DISTANCE_DETECT_THRESHOLD)
                ?: DISTANCE_DETECT_THRESHOLD
            if (distance > distanceA) {
                return null
            }
            val distanceB = policyParam?.getInt("distance_b", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD
            // stay_x is read as seconds; the default 180 becomes 180000 ms.
            val stayX = (policyParam?.getInt("stay_x", DETECT_DURATION) ?: DETECT_DURATION) * 1000
            val driverLocationComp = DriverLocationComponent.getInstance()
            // With no current location this gate is skipped and creation continues.
            driverLocationComp.currentLocation?.let { currentLatLng ->
                if (GeoUtils.distance(order.mToLat, order.mToLng, currentLatLng.lat, currentLatLng.lng).toLong() >= distanceB) {
                    return null
                }
            }
            AppLogger.getInstance().d(TAG, "开启监控")
            // Each order is monitored only once
            if (monitorOrderCache.contains(order.mOrderId)) {
                return null
            }
            // The id is recorded before construction and nothing here removes it, so later calls
            // for the same order return null even after the monitor stops.
            monitorOrderCache.add(order.mOrderId)
            return EndChargeDelayBehaviorMonitor(order.mOrderId,order.mToLng,order.mToLat, distanceB, stayX)
        }

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"

        const val EXTRA_KEY_BEHAVIOR = "behavior"
        const val BEHAVIOR_NONE = 3
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2

        private const val TAG = "EndChargeDelayBehaviorMonitor"

        /**
         * Shared by every instance and thread-safe for concurrent add and contains.
         */
        private val monitorOrderCache: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
        private const val DETECT_INTERVAL_IN_MILLIS = 3000L

        private const val DISTANCE_DETECT_THRESHOLD = 200
        private const val DETECT_DURATION = 180
        private const val DISTANCE_THRESHOLD = 200
    }


    /**
     * Filled by start and iterated on each scheduled tick.
     */
    private val _detectors: MutableList<Detector> by lazy { mutableListOf<Detector>() }

    private var _started = false
    private var _futureTask: ScheduledFuture<*>? = null


    // Stops detecting once performDetect has returned true
    internal abstract class Detector {
        /**
         * Once set, performDetect is no longer called for this detector.
         */
        private var _finishFlag = false

        fun detect(distance: Long) {
            if (!_finishFlag && performDetect(distance)) {
                _finishFlag = true
            }
        }

        /**
         * Wraps the behavior code in EndChargeDelayBehaviorMonitorBehaviorExtraClosure for the
         * local broadcast.
         */
        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            sendLocalBroadcast(
                ACTION_END_CHARGE_BEHAVIOR_TIMEOUT,
                EndChargeDelayBehaviorMonitorBehaviorExtraClosure(behaviorEnum)
            )
        }

        protected abstract fun performDetect(distance: Long): Boolean

    }

    private class StayAwayFromDestDetector(
        private val distanceThreshold: Int
    ) : Detector() {

        /**
         * Distance must strictly exceed the threshold: with 200, a reading of 201 m reports and
         * ends the detector, while 200 m does not.
         */
        override fun performDetect(distance: Long): Boolean {
            if (distance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        private val distanceThreshold: Int
    ) : Detector() {
        /**
         * The deadline is fixed when the detector is built in start, not at the first tick.
         */
        private val detectEndTimePoint: Long = SystemClock.elapsedRealtime() + detectDurationInMillis

        /**
         * Moving beyond the threshold ends this detector silently; otherwise, with an 180000 ms
         * window, the first 3-second tick after the deadline that still finds the driver within
         * range reports.
         */
        override fun performDetect(distance: Long): Boolean {
            if (distance > distanceThreshold) {
                return true
            }

            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {

            "action_end_charge_success",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger" -> {
                // A missing order id extra is ignored.
                val orderId = intent.getStringExtra("params_oid")
                if (orderId != null && orderId == orderIdToMonitor) {
                    stop()
                }
            }

            "didi.intent.action.loginOut_success" -> {
                stop()
            }

            "action_order_status_changed" -> {
                val orderId = intent.getStringExtra("parameter_order_change_oid")
                val status =
                    intent.getIntExtra("parameter_order_change_status", 12)
                if (orderIdToMonitor != orderId || 4 == status) {
                    return
                }
                stop()
            }

            "action_order_serving_activity_finished" -> {
                stop()
            }
        }
    }

    /**
     * Repeated calls while running do nothing.
     */
    fun start() {
        if (_started) {
            return
        }

        registerLocalReceiver(
            this,
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success"
        )
        _started = true

        _detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        _detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))

        // The first sample runs 3000 ms after start, then every 3000 ms; ticks without a location
        // are skipped.
        _futureTask =
            ScheduledTasks.schedule({
                val location = DriverLocationComponent.getInstance().currentLocation
                location?.let {
                    AppLogger.getInstance().d(
                        TAG,
                        "目的地经纬度——lat：$destLat  lng：$destLng " +
                                "司机经纬度——lat：${location.lat}  lng：${location.lng}"
                    )
                    val distance =
                        GeoUtils.distance(destLat, destLng, location.lat, location.lng).toLong()
                    // Both detectors see the same reading, so one reading beyond the threshold
                    // reports the away behavior and silently ends the around detector on the same
                    // tick.
                    _detectors.forEach { it.detect(distance) }
                }

            }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS)
    }

    private fun stop() {
        if (!_started) {
            return
        }

        _started = false
        // Passing true allows an in-progress tick to be interrupted.
        _futureTask?.cancel(true)
        unregisterLocalReceiver(this)
    }
}
