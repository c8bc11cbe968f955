/*
 * Counts accelerometer, gyroscope, GPS and fused-location callbacks over windows of time, flags
 * rates that look too low, and emits a status report. The first call to check() only registers the
 * listeners and stamps the window start. Later calls close a window once more than 10 seconds have
 * passed: they compare the counts against thresholds, keep any warnings in subMessage and empty
 * the caches. Each call after the first builds a report from those warnings and the latest order,
 * navigation, tunnel and fusion values, which the listener callbacks keep up to date.
 */
package com.didichuxing.bigdata.dp.locsdk.check

import com.telvevan.common.tracesdk.UserInfoHelper
import com.didi.flp.v3.FusionLocationProvider
import com.didi.flp.v3.flpWorkThreadDispatcher
import com.didi.flp.v3.SensorVdrManager
import com.didi.flp.v3.VDRLocationPlugin
import com.didi.flp.v3.VDRLocationPlugin.SlopeStatusCallBack
import com.didi.flp.v3.VDRLocationPlugin.SlopeStatusEnum
import com.didichuxing.bigdata.dp.locsdk.Config
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationError
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManager
import com.didichuxing.security.safecollector.SafeCollector
import java.text.SimpleDateFormat

object LocationStabilityCheckManager {

    /**
     * The stored value only appears in the report; it stays -1 until this is first called.
     */
    fun onOrderUpdate(orderState: Int) {
        this.orderState = orderState
    }

    private val checkThreadDispatcher: IThreadDispatcher by lazy { LocationStabilityCheckManagerCheckThreadDispatcherClosure() }

    /**
     * Window start in epoch seconds; 0 tells check() that the listeners are not registered yet.
     */
    private var lastCheckTime = 0L

    private var orderState = -1

    /**
     * One entry is added per callback and only the size is read, so each list is a counter for the
     * current window.
     */
    private val accCache = arrayListOf<Int>()

    private val gyrCache = arrayListOf<Int>()

    internal val gpsCache = arrayListOf<Int>()

    /**
     * Holds the source of each fused location; its size is compared with gpsCache to judge the
     * fused output rate.
     */
    private val flpCache = arrayListOf<String>()

    private fun clearData() {
        accCache.clear()
        gyrCache.clear()
        gpsCache.clear()
        flpCache.clear()
    }

    /**
     * The first call registers the listeners and returns with no report, so a report needs at
     * least two calls.
     */
    internal fun check() {
        if (lastCheckTime == 0L) {
            startListenerData()
            return
        }

        val current = System.currentTimeMillis() / 1000L

        // The window closes only when more than 10 seconds have passed, so the divisors below are
        // always at least 11.
        if (current - lastCheckTime > 10L) { // 10s计算一次
            subMessage.clear()

            if (gpsCache.isEmpty()) {
                subMessage.append("🔥注意🔥: GPS频率异常[室内、隧道等忽略] \t\t\t\n")
            }

            // The division is on Longs and truncates: 250 samples over 11 s gives 22, which is
            // below 24, so the warning is added.
            if (accCache.isEmpty() || accCache.size / (current - lastCheckTime) < 24) {
                subMessage.append("🔥注意🔥:  加速度计频率异常 \t\t\t\n")
            }

            if (gyrCache.isEmpty() || gyrCache.size / (current - lastCheckTime) < 24) {
                subMessage.append("🔥注意🔥:  陀螺仪频率异常 \t\t\t\n")
            }

            // Runs only when GPS fixes arrived and the VDR plugin is running; 11 GPS fixes against
            // 9 fused points gives a gap of 2, which is above 1, so the fused-rate warning is
            // added.
            if (gpsCache.size > 0 && VDRLocationPlugin.getInstance().isRunning.get()) {
                if (flpCache.isEmpty() || gpsCache.size - flpCache.size > 1) {
                    subMessage.append("🔥注意🔥:  融合定位频率异常 \t\t\t\n")
                }
            }
            // Clearing here starts a fresh window, so a report built on the call that closes a
            // window shows zero counts.
            clearData()
            lastCheckTime = current
        }

        val stringBuilder = StringBuilder()

        stringBuilder.append(" 更新时间：${SimpleDateFormat("MM-dd HH:mm:ss").format(System.currentTimeMillis())} \t\t\t\n")

        // subMessage is only rebuilt when a window closes, so the same warnings repeat in every
        // report until then.
        if (subMessage.isNotEmpty()) {
            stringBuilder.append(subMessage)
        }

        stringBuilder.append(" 订单态: \t\t\t")
        stringBuilder.append(orderState)
        stringBuilder.append("\n")


        stringBuilder.append(" 导航态: \t\t\t")
        // Reports false when Config.dvior is null; otherwise it asks the provider whether
        // navigation is active.
        stringBuilder.append(Config.dvior?.let {
            FusionLocationProvider.getInstance(DAppContextCache.getApplicationContext()).isNavigation()
        } ?: let { false })
        stringBuilder.append("\n")

        stringBuilder.append(" 隧道态: \t\t\t")
        stringBuilder.append(slopeStatus)
        stringBuilder.append("\n")

        stringBuilder.append(" 融合态: \t\t\t")
        stringBuilder.append(dLocationFusionStatus)
        stringBuilder.append("\n")

        stringBuilder.append(" 融合类型: \t\t\t")
        stringBuilder.append(dLocationSource)
        stringBuilder.append("\n")


        stringBuilder.append(" GPS回调: \t\t\t")
        stringBuilder.append(gpsCache.size)
        stringBuilder.append(" 个点")
        stringBuilder.append("\n")

        stringBuilder.append(" IMU回调: \t\t\t")
        stringBuilder.append("acc：${accCache.size} 个,")
        stringBuilder.append("gyr：${gyrCache.size} 个")
        stringBuilder.append("\n")

        stringBuilder.append(" FLP回调: \t\t\t")
        stringBuilder.append(flpCache.size)
        stringBuilder.append(" 个点")
        stringBuilder.append("\n")

        stringBuilder.append(" uid: \t\t\t")
        stringBuilder.append(UserInfoHelper.getUid(DAppContextCache.getApplicationContext()))
        stringBuilder.append("\n")

        stringBuilder.append(" 定位版本: \t\t\t")
        stringBuilder.append("4.0.2.81-ralterix")
        stringBuilder.append("\n")

        stringBuilder.append(" 包名: \t\t\t")
        stringBuilder.append(SafeCollector.getPackageName(DAppContextCache.getApplicationContext()))
        stringBuilder.append("\n")


        stringBuilder.append(" 手机型号: \t\t\t")
        stringBuilder.append(SafeCollector.getModel())
        stringBuilder.append("\n")

        CheckResultReporter.report(stringBuilder.toString())
        LogHelper.logBamai(stringBuilder.toString())
    }

    /**
     * Only the accelerometer and gyroscope callbacks are counted; the other sensor callbacks do
     * nothing.
     */
    private val vdrSensorListener = object : SensorVdrManager.VdrListener {
        override fun onAccelerometerChanged(
            x: Float,
            y: Float,
            z: Float,
            timestamp: Long,
            sysTimestamp: Long
        ) {
            accCache.add(1)
        }

        override fun onPressureChanged(x: Float, y: Float, z: Float, timestamp: Long) {
        }

        override fun onOrientationChanged(x: Float, y: Float, z: Float, timestamp: Long) {
        }

        override fun onMagneticChanged(x: Float, y: Float, z: Float, timestamp: Long) {
        }

        override fun onGyroscopeChanged(
            x: Float,
            y: Float,
            z: Float,
            timestamp: Long,
            sysTimestamp: Long
        ) {
            gyrCache.add(1)
        }
    }

    private val gpsListener = GpsManager.GPSListener {
        gpsCache.add(1)
    }

    private var dLocationSource = ""

    private var dLocationFusionStatus = ""

    /**
     * Starts as outside the tunnel and changes only when the slope callback fires.
     */
    private var slopeStatus = "隧道外"

    /**
     * Kept across calls so the warnings from the last closed window stay available to later
     * reports.
     */
    private val subMessage=StringBuilder()

    private val locationListener = object : DLocationListener {
        override fun onLocationChanged(location: DLocation?) {
            location?.let {
                flpCache.add(it.source)

                dLocationSource = it.source

                // The VDR extra is looked up by its class name; if it is missing or has another
                // type, the fusion status below becomes the unknown label.
                val dextra = it.dLocationExtraMap[DLocationExtraVDRInfo::class.java.name] as? DLocationExtraVDRInfo

                dLocationFusionStatus = when (dextra?.fusionStatus) {
                    1 -> "系统原始gps"

                    2 -> "系统原始GPS+IMU"

                    3 -> "DR"

                    4 -> "模拟惯导"

                    5 -> "自研解"

                    else -> "未知"
                }
            }
        }

        override fun onLocationError(error: DLocationError?) {
        }

    }

    private val slopeStatusCallBack = object : SlopeStatusCallBack {
        override fun onSlope(slopeStatus: SlopeStatusEnum) {
            // The when covers both enum values, so every callback replaces the stored tunnel
            // label.
            this@LocationStabilityCheckManager.slopeStatus = when (slopeStatus) {
                SlopeStatusEnum.TUNNEL_IN -> "隧道内"
                SlopeStatusEnum.TUNNEL_OUT -> "隧道外"
            }
        }
    }

    fun start() {
    }

    private fun startListenerData() {
        SensorVdrManager.getInstance().init(DAppContextCache.getApplicationContext())
        // Sensor callbacks are delivered through the handler of flpWorkThreadDispatcher.
        SensorVdrManager.getInstance().setHandler(flpWorkThreadDispatcher.getHandler())
        SensorVdrManager.getInstance().addListener(vdrSensorListener)

        GpsManager.getInstance().init(DAppContextCache.getApplicationContext())
        GpsManager.getInstance().addListener(gpsListener)


        VDRLocationPlugin.getInstance().setLocationListener(locationListener)

        VDRLocationPlugin.getInstance().setSlopeStatusCallBack(slopeStatusCallBack)

        // The start time is set after registration, so the first window counts from this moment.
        lastCheckTime = System.currentTimeMillis() / 1000L
    }

    private fun stopListenerData() {
        SensorVdrManager.getInstance().removeListener(vdrSensorListener)
        GpsManager.getInstance().removeListener(gpsListener)

        VDRLocationPlugin.getInstance().removeLocationListener(locationListener)
        // Resetting to 0 makes the next check() register the listeners again.
        lastCheckTime = 0L
    }

    fun stop() {
    }

}
