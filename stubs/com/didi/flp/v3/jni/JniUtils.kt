/* Stand-in for the FLP SDK's native ESKF fusion engine (outside SDK, a native library): a plain engine that, once
 * started, turns each GPS fix into a fused location (in the coordinates it is fed) (status 2 "GPS+IMU" when an accelerometer reading came in the
 * last second, else 1 "GPS only") and hands it to NativeUtils.notifyFuseLocFromNative as the native side would;
 * it keeps the route, order and wifi inputs it is given, and names the broadcast ephemeris file of an hour. */
package com.didi.flp.v3.jni

import android.location.Location
import android.os.SystemClock
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object JniUtils {
    const val FUSION_GPS = 1
    const val FUSION_GPS_IMU = 2
    private const val IMU_FRESH_MS = 1000L

    @Volatile
    var running = false
        private set
    var ephFilePath: String = ""
        private set
    private var is84 = false
    private var lastAccelElapsedMs = -1L
    private var lastGyroElapsedMs = -1L
    private var naviStopInfo = 0
    private var orderStage = 0
    private var orderStartFlag = 0
    private var orderId = ""
    private var deviceModel = ""
    private var rgData: ByteArray = ByteArray(0)
    private var routeIds: LongArray = LongArray(0)
    private var currentRouteId = -1L
    private var lastWifiLocation: DidiWifiLocation? = null

    fun initWrapper(mode: Int, debug: Boolean, minSystem: Boolean, useGnss: Boolean, fusionVersion: Int, is84: Boolean) {
        this.is84 = is84
        lastAccelElapsedMs = -1L
        lastGyroElapsedMs = -1L
    }

    fun startVDR() {
        running = true
    }

    fun stopVDR() {
        running = false
    }

    fun setEphFilePath(path: String) {
        ephFilePath = path
    }

    /** Broadcast ephemeris file of the UTC hour [hourNum] hours before [nowMillis]: brdcDDD0.YYn.gz. */
    fun getNavName(nowMillis: Long, hourNum: Int): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = nowMillis - hourNum * 3600_000L
        return String.format(
            Locale.US, "brdc%03d0.%02dn.gz",
            calendar.get(Calendar.DAY_OF_YEAR), calendar.get(Calendar.YEAR) % 100
        )
    }

    fun updateAcceleration(values: FloatArray, timestamp: Long, elapsedTime: Long) {
        lastAccelElapsedMs = SystemClock.elapsedRealtime()
    }

    fun updateGyroscope(values: FloatArray, timestamp: Long, elapsedTime: Long) {
        lastGyroElapsedMs = SystemClock.elapsedRealtime()
    }

    fun updatePressure(pressure: Float, timestamp: Long) {
    }

    fun updateGps(location: Location) {
        if (!running) return
        val imuFresh = lastAccelElapsedMs >= 0 && SystemClock.elapsedRealtime() - lastAccelElapsedMs <= IMU_FRESH_MS
        val fused = DLocation()
        fused.latitude = location.latitude
        fused.longitude = location.longitude
        fused.altitude = location.altitude
        fused.accuracy = location.accuracy
        fused.bearing = location.bearing
        fused.speed = location.speed
        fused.time = location.time
        fused.source = if (imuFresh) "flp_vdr" else "flp_gps"
        // the engine works in the coordinates it is fed: WGS84 when told so, else the GCJ02 of LocationDataCenter
        fused.coordinateType = if (is84) DLocation.COORDINATE_WGS84 else DLocation.COORDINATE_GCJ02
        fused.putDLocationExtra(DLocationExtraVDRInfo(if (imuFresh) FUSION_GPS_IMU else FUSION_GPS, 0, 0))
        NativeUtils.notifyFuseLocFromNative(fused)
    }

    fun setGNSSMeasurements(eventArgs: String) {
    }

    fun startDriftModel(paras: String, model: String) {
    }

    fun stopDriftModel() {
    }

    fun updateGpsForDrift(location: Location): Int {
        return 0
    }

    fun updateWifiLocationForDrift(didiWifiLocation: DidiWifiLocation) {
    }

    fun setNaviStopInfo(flag: Int) {
        naviStopInfo = flag
    }

    fun setRGData(data: ByteArray) {
        rgData = data
    }

    fun updateRouteIds(allRouteID: LongArray, currentRouteID: Long) {
        routeIds = allRouteID
        currentRouteId = currentRouteID
    }

    fun setOrderStageInfo(stage: Int) {
        orderStage = stage
    }

    fun setDidiWifiLocation(location: DidiWifiLocation) {
        lastWifiLocation = location
    }

    fun setOrderIdInfo(flag: Int, id: String) {
        orderStartFlag = flag
        orderId = id
    }

    fun setDeviceModel(model: String) {
        deviceModel = model
    }
}
