/*
 * Fuses location data through one shared provider that wires VDR plugin components together.
 * start() hands worker-thread handlers to the plugins. It then posts a task to the FLP worker
 * thread that starts the location plugin, registers mDLocationListener and opens the IMU, GNSS and
 * status listeners. Fused fixes come back through mDLocationListener, get strategy extras
 * attached, can pass an ESKF lag gate, and then go to the registered FLPLocationListener. Raw GPS
 * fixes from updateGPS feed LocationDataCenter and arm a 3-second watchdog; if no fused fix
 * cancels it, the last system fix is converted to GCJ-02 and emitted instead. Setters store
 * tunnel, slope, satellite, Wi-Fi, driver and route state that later fixes and the plugins read;
 * several of them act only while running is true.
 */
package com.didi.flp.v3

import android.content.Context
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.os.Build
import android.os.Handler
import android.util.Log
import com.didi.flp.FLPLocationListener
import com.didi.flp.FLPLogInterface
import com.didi.flp.FLPNlpManager
import com.didi.flp.FusionLocationProviderBase
import com.didi.flp.holder.IntHolder
import com.didi.flp.holder.IntWrapper
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FLPLogUtils
import com.didi.vdr.LocationSwitch
import com.didi.vdr.memory.MemoryInfoUtils
import com.didi.vdr.VDRApolloProxy
import com.didi.vdr.VDRPlugin
import com.didi.vdr.entity.GeoPoint
import com.didi.vdr.entity.VDRLinkInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationError
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.geocoord.CoordTransform
import org.greenrobot.eventbus.EventBus

class FusionLocationProvider(val context: Context) : FusionLocationProviderBase() {
    //fix wifi定位值
    private var mLastDidiWifiLocation: DidiWifiLocation? = null

    //斜率状态
    private var slopeStatus = 0

    //隧道标志
    private var tunnelFlag = 0

    //上一次定位卫星数
    private var lastFixSatelliteNum = -1

    //蓝牙定位
    private var lastBluetoothLocation: Location? = null

    //是否启动
    private var running = false

    //eskf定位连续卡顿
    private var continuousFrequency = 0L

    //上一次卡顿时间
    private var lastEskfTimeDiffTime = 0L
    private var uid: String? = null
    /**
     * Read once at construction; its enabled flag decides whether checkESKFTimeDiff gates fused
     * fixes, and its two thresholds drive that gate.
     */
    private val mESKFMinSystemStatus: VDRApolloProxy.ESKFMinSystemStatus

    /**
     * Runs on construction, before start(). Min-system mode is switched on when memory is below
     * the configured threshold or when it is forced; checkESKFTimeDiff can also switch it on
     * later.
     */
    init {
        VDRPlugin.getInstance().init(context)
        val instance = SensorVdrManager.getInstance()
        instance.init(context)
        mESKFMinSystemStatus = VDRApolloProxy.requestESKFMinSystemStatus(false)
        LocationSwitch.isEskfMinSystem =
            !MemoryInfoUtils.isMemoryEnough(VDRApolloProxy.getEskfMemoryThreshold()) || VDRApolloProxy.isForceEskfMinSystem()
    }

    /**
     * Volatile because start() and stop() write it under the lock, while the listener and
     * updateGPS read it without the lock; once stop() sets it to null, their postDelayed and
     * removeCallbacks calls do nothing.
     */
    @Volatile
    private var workHandler: Handler? = null

    private var mListener: FLPLocationListener? = null
    /**
     * Each fused fix first clears the lost-ESKF state and removes every queued copy of the
     * watchdog, so a steady stream of fixes keeps handleLostEskf from firing. When the gate is
     * enabled, a null or lagging fix is dropped. With the gate off, the fix is always passed on,
     * even when it is null. Error-code tracking runs for every fix, dropped or not, using the
     * current orderId and driverState.
     */
    private val mDLocationListener: DLocationListener = object : DLocationListener {
        override fun onLocationChanged(location: DLocation?) {
            isLostESKF = false
            workHandler?.removeCallbacks(handleLostEskf)

            if (ApolloProxy.getInstance().getFlpConfig().isSupportTransGps) {
                location?.toGCJ02()
            }

            buildStrategyExtras(location)
            if (mESKFMinSystemStatus.enabled) {
                if (checkESKFTimeDiff(location)) {
                    mListener?.onLocationChanged(location)
                }
            } else {
                mListener?.onLocationChanged(location)
            }
            NavEphemerisManager.trackVdrErrorCode(location, orderId, driverState)
        }

        override fun onLocationError(error: DLocationError?) {
            LogHelper.logBamai("[FusionLocationProvider] onLocationError => ${error?.errorMessage}")
        }
    }

    /**
     * Stays -1 until onDriverStateChanged is called while running.
     */
    private var driverState = -1

    //ESKF定位超时未回调时，改用系统定位输出
    private val handleLostEskf = Runnable {
        // Only the first firing after a fused fix converts and emits lastSystemLocation; later
        // firings see isLostESKF already true, so they only log, and updateGPS takes over emitting
        // converted fixes.
        FLPLogUtils.log("[FLP] --> lost eskf!")
        if (!isLostESKF) {
            convertLocationCoordinates(lastSystemLocation)
        }
        isLostESKF = true
    }
    private var isLostESKF = false
    /**
     * Example: a GPS fix at t=0 ms queues the watchdog for t=3000; a fused fix at t=1200 cancels
     * it, and if none arrives by t=3000 the system fix is emitted.
     */
    private val lostEskfDelay = 3000L
    private var lastSystemLocation: Location? = null

    /**
     * Synchronized and guarded by running, so a second call does nothing. The handlers are set at
     * once, but the plugin start and listener registration run later on the worker thread, so
     * calls made in between already pass the running checks.
     */
    @Synchronized
    override fun start() {
        if (running) return
        VDRPlugin.getInstance().setMonitorHandler(
            eskfWorkThreadDispatcher.getHandler()
        )
        SensorVdrManager.getInstance()
            .setHandler(eskfWorkThreadDispatcher.getHandler())
        workHandler = flpWorkThreadDispatcher.getHandler()
        flpWorkThreadDispatcher.post(object :
            Runnable {
            override fun run() {
                VDRLocationPlugin.getInstance().start()
                VDRLocationPlugin.getInstance().setLocationListener(mDLocationListener)
                LocationDataCenter.startIMUListenerV3()
                LocationDataCenter.startGNSSListener()
                LocationDataCenter.startStatusListener()
                // Passing 0 makes the trace use the configured maximum time.
                startSensorTrace(0L)
            }
        })
        running = true
    }

    @Synchronized
    override fun startSensorTrace(traceTime:Long) {
        // A positive traceTime restarts the trace with that duration. Otherwise the configured
        // maximum is used, and a value of 0 or less starts nothing. Exceptions are logged and
        // never rethrown.
        try {
            if (traceTime > 0) {
                //重新开始的时间大于0，要先停止
                VDRPlugin.getInstance().stopTrace()
                //重新开启
                VDRPlugin.getInstance().setTraceTime(traceTime)
                FLPLogUtils.log("mVDRSensorTraceManager start traceTime:$traceTime")
                VDRPlugin.getInstance().startTrace()
            } else {
                val traceMaxTime = VDRApolloProxy.getTraceMaxTime()
                FLPLogUtils.log("mVDRSensorTraceManager new trace max time=$traceMaxTime")
                if (traceMaxTime > 0) {
                    VDRPlugin.getInstance().setTraceTime(traceMaxTime)
                    FLPLogUtils.log("mVDRSensorTraceManager start")
                    VDRPlugin.getInstance().startTrace()
                }
            }
        } catch (e: Exception) {
            FLPLogUtils.log(Log.getStackTraceString(e))
        }
    }

    @Synchronized
    override fun stop() {
        if (!running) return
        // Nulling workHandler makes later updateGPS and listener calls skip posting and
        // cancelling; the dispatchers are then stopped before running is cleared.
        VDRLocationPlugin.getInstance().stop()
        VDRLocationPlugin.getInstance().removeLocationListener(mDLocationListener)
        //stop I/O task
        LocationDataCenter.stopIMUListenerV3()
        LocationDataCenter.stopGNSSListener()
        stopSensorTrace()
        workHandler = null
        DLocationThreadDispatcherManager.stopAllDispatchers()
        running = false
    }

    @Synchronized
    override fun stopSensorTrace() {
        VDRPlugin.getInstance().stopSensorTrace()
        FLPLogUtils.log("[FLP.VDR] --> stop sensor trace at ${System.currentTimeMillis()}")
    }

    private var locPermissionStatus = -1
    override fun updateLocPermissionStatus(state: Int) {
        FLPLogUtils.log("updateLocPermissionStatus:$state")
        // Used only as input to the simplified strategy extra; it is -1 until set.
        locPermissionStatus = state
    }

    /**
     * 设置log接口
     * @param flpLogInterface callback
     */
    override fun setFLPLogInterface(flpLogInterface: FLPLogInterface?) {
        FLPLogUtils.logInterface = flpLogInterface
    }

    /**
     * 隧道flag
     * @param tunnelFlag int
     */
    override fun setTunnelFlag(tunnelFlag: Int) {
        // Not gated by running. The event goes out on the default EventBus, and the value is kept
        // for strategy extras and getTunnelFlag.
        EventBus.getDefault().post(IntWrapper(tunnelFlag))
        this.tunnelFlag = tunnelFlag
        VDRPlugin.getInstance().setTunnelFlag(tunnelFlag)
    }

    /**
     * 设置斜率
     * @param slopeStatus int
     */
    override fun setSlopeStatus(slopeStatus: Int) {
        // Like setTunnelFlag, but posts an IntHolder and is kept for the simplified strategy
        // extra.
        EventBus.getDefault().post(IntHolder(slopeStatus))
        this.slopeStatus = slopeStatus
        VDRPlugin.getInstance().setSlopeStatus(slopeStatus)
    }

    override fun updateBluetoothLoc(location: Location?) {

    }

    override fun updateGPS(location: Location?) {
        // LocationDataCenter gets the result of its own cloneLocation call, kept apart from
        // correctedLocation, which may be converted in place. While ESKF is lost, every GPS fix is
        // converted and emitted straight away, and each fix queues another watchdog run.
        if (running && location != null) {
            val correctedLocation = cloneLocation(location)
            if (isLostESKF) convertLocationCoordinates(correctedLocation)
            cloneLocation(location)?.let(LocationDataCenter::updateGps)
            workHandler?.postDelayed(handleLostEskf, lostEskfDelay)
            lastSystemLocation = correctedLocation
        }
    }

    override fun updateGpsStatus(gpsStatus: GpsStatus?, time: Long) {
        if (running) {
            VDRPlugin.getInstance().updateGpsStatus(gpsStatus)
        }
    }

    override fun updateGnssStatus(gnssStatus: GnssStatus?, time: Long) {
        if (running) {
            // GnssStatus exists only from API 24, so older devices never reach this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                VDRPlugin.getInstance().updateGnssStatus(gnssStatus)
            }
        }
    }

    override fun updateNmeaInfo(time: Long, nema: String?) {

    }

    /**
     * 设置监听器
     * @param locationListener
     */
    @Synchronized
    override fun setFLPLocationListener(locationListener: FLPLocationListener?) {
        mListener = locationListener
    }

    /**
     * 设置uid
     * @param uid String
     */
    override fun setUid(uid: String?) {
        this.uid = uid
        VDRPlugin.getInstance().setUid(uid)
    }

    private var orderId: String = ""
    override fun onDriverStateChanged(driverState: Int, phone: String?, orderId: String?) {
        // Logged even when not running. While running, a null orderId keeps the previous one.
        // Example: state 4 with a null orderId after an earlier "A" gives setOrderIdInfo(1, "A"),
        // while state 7 gives flag 0.
        LogHelper.logBamai("onDriverStateChanged driverState:$driverState phone:$phone orderId:$orderId")
        if (running) {
            VDRPlugin.getInstance()
                    .onDriverStateChanged(driverState, orderId)
            LocationDataCenter.setNaviStopInfo(driverState)
            if (orderId != null) {
                this.orderId = orderId
            }
            this.driverState = driverState
            when(driverState) {
                2,
                3,
                4,
                5,
                6->LocationDataCenter.setOrderIdInfo(1, this.orderId)
                else ->LocationDataCenter.setOrderIdInfo(0, this.orderId)
            }
        }
    }
    override fun getTunnelFlag(): Int {
        return tunnelFlag
    }

    /**
     * 保存rg字节
     * @param bs byteArray ?
     */
    override fun setRGData(bs: ByteArray?) {
        // Null or empty arrays are dropped, so the data center only receives non-empty RG data.
        if (bs != null && bs.isNotEmpty()) {
            LocationDataCenter.setRGData(bs)
        }
    }
    override fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        // A route ID of 0 or less marks not navigating; a null list becomes an empty array.
        navigation = currentRouteID > 0
        LocationDataCenter.updateRouteIds(allRouteID ?: longArrayOf(), currentRouteID)
    }

    override fun updateFixSatelliteNum(fixSatelliteNum: Int) {
        // Consumed by the next buildStrategyExtras, which resets it to -1, so each reported count
        // applies to one fused fix only.
        this.lastFixSatelliteNum = fixSatelliteNum
    }

    /**
     * fix wifi定位值
     * @param loc DidiWifiLocation?
     */
    override fun setDidiWifiLocation(loc: DidiWifiLocation?) {
        if (running) {
            // A null value is not forwarded but still clears the stored fix; nothing changes while
            // stopped.
            if (loc != null) {
                LocationDataCenter.setDidiWifiLocation(loc)
            }
            mLastDidiWifiLocation = loc
        }
    }

    /**
     * 是否启动
     * @return
     */
    override fun isRunning(): Boolean {
        return running
    }
    override fun setMMInfo(linkInfo: VDRLinkInfo?) {
    }

    override fun setTunnelGeoPoints(geoPoints: Array<out GeoPoint>?) {
    }

    override fun setVDRInertialConfig(useSysSensor: Boolean, inertialConfig: MutableMap<String, String>?) {
    }
    override fun getLastMMInfo(): VDRLinkInfo? {
        return null
    }
    override fun setNaviStopInfo(naviStopInfo: Int) {
        if (running) {
            LocationDataCenter.setOrderStageInfo(naviStopInfo)
        }
    }

    override fun destroyFLP() {
    }

    @Deprecated("Deprecated in Java")
    override fun setNLPModel(nativeModelInterface: FLPNlpManager.INLPModel?) {
    }
    /**
     * Returns true to pass the fix. Lag is localTime minus time; a fix whose lag exceeds
     * timeDiffThreshold is dropped. The counter grows when the previous lagging fix came less than
     * 2000 ms earlier and resets otherwise; non-lagging fixes leave it alone. The count is checked
     * before it is updated. Example with countThreshold 2 and lagging fixes at 10000, 10500,
     * 11000, 11500 and 12000 ms: the counts become 0, 1, 2, 3, and the fifth fix sees 3 > 2 and
     * restarts in min-system mode.
     */
    private fun checkESKFTimeDiff(location: DLocation?): Boolean {
        var isNeedInterceptDLocation = false
        if (location == null) return false
        val currentTime = location.localTime
        val diff = currentTime - location.time
        if (diff > mESKFMinSystemStatus.timeDiffThreshold) {
            isNeedInterceptDLocation = true
            if (continuousFrequency > mESKFMinSystemStatus.countThreshold) {
                if (!LocationSwitch.isEskfMinSystem) {
                    LocationSwitch.isEskfMinSystem = true
                    VDRLocationPlugin.getInstance().reStart()
                    LogHelper.logBamai("ESKF reStart")
                } else {
                    LogHelper.logBamai("ESKF already is min system")
                }
            }
            continuousFrequency = if (lastEskfTimeDiffTime > 0 && (currentTime - lastEskfTimeDiffTime < 2000)) {
                continuousFrequency + 1
            } else {
                0
            }
            lastEskfTimeDiffTime = currentTime
            LogHelper.logBamai("checkESKFTimeDiff isNeedInterceptDLocation true")
        }
        return !isNeedInterceptDLocation
    }

    private fun convertLocationCoordinates(location: Location?) {
        // Changes the given object in place. The altitude is passed in but not written back; index
        // 0 of the result is longitude and index 1 is latitude.
        if (location != null) {
            val d1 =
                    CoordTransform.wgs84ToGcj02(location.longitude, location.latitude, location.altitude)
            location.longitude = d1[0]
            location.latitude = d1[1]
            mListener?.onSystemLocationChanged(location)
        }
    }
    private fun buildStrategyExtras(location:DLocation?) {
        // Both strings are written only when the location and its extraInfo are non-null, but the
        // satellite count is reset in every case.
        location?.extraInfo?.putString("bundle_key_flp_strategy",
            FLPLogUtils.buildStrategy(location))

        location?.extraInfo?.putString("bundle_key_flp_simplified_strategy",
            FLPLogUtils.buildSimplifiedStrategy(
                location, slopeStatus, tunnelFlag, lastFixSatelliteNum, lastBluetoothLocation,
                mLastDidiWifiLocation, locPermissionStatus
            ))

        lastFixSatelliteNum = -1
    }

    //是否在导航（有当前路线）
    private var navigation = false

    /**
     * Reflects the last updateRouteIds call.
     */
    fun isNavigation(): Boolean = navigation

    companion object {
        @Volatile
        private var instance: FusionLocationProvider? = null

        /**
         * Double-checked locking builds one instance. The context is used only on the first call,
         * where a null context throws; later calls ignore it.
         */
        @JvmStatic
        fun getInstance(context: Context?): FusionLocationProvider =
            instance ?: synchronized(this) {
                instance ?: FusionLocationProvider(context!!.applicationContext).also { instance = it }
            }
    }
}
