/*
 * Runs a native fusion engine as a location plugin and fans its output out to several kinds of
 * subscriber. start posts one job to eskfWorkThreadDispatcher, and stop posts another. The start
 * job reads experiment and config flags, initializes and starts the native side, and registers a
 * native listener. Each fused location that listener receives goes through locationOutPutStrategy.
 * That method drops locations that fail a NaN or correctness check, then notifies the location
 * listeners, slope callbacks, low-confidence callbacks and GNSS calibration callbacks, in that
 * order. isRunning changes on the caller's thread as soon as a job is posted, not when the job
 * finishes.
 */
package com.didi.flp.v3

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.LocationErrorReporter
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didi.vdr.LocationSwitch
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@ServiceProvider(interfaceClass = DLocationPlugin::class, alias = "alias_didi_vdr")
open class VDRLocationPlugin : DLocationPlugin {
    companion object {
        /**
         * Created once, when the companion is first touched; getInstance always hands back this
         * same object.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()

        fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    /**
     * Copy-on-write sets ignore duplicate adds and iterate over a snapshot, so adding or removing
     * a subscriber during dispatch does not disturb the pass in progress.
     */
    private val mDLocationListenerList: CopyOnWriteArraySet<DLocationListener> by lazy {
        CopyOnWriteArraySet<DLocationListener>()
    }
    private val mSlopeStatusCallBackList: CopyOnWriteArraySet<SlopeStatusCallBack> by lazy {
        CopyOnWriteArraySet<SlopeStatusCallBack>()
    }
    private val mLowConfidenceStatusCallBackList: CopyOnWriteArraySet<LowConfidenceStatusCallBack> by lazy {
        CopyOnWriteArraySet<LowConfidenceStatusCallBack>()
    }
    private val mGnssCalResultCallBackCallBackList: CopyOnWriteArraySet<GnssCalResultCallBack> by lazy {
        CopyOnWriteArraySet<GnssCalResultCallBack>()
    }
    /**
     * Guards start and stop against repeated calls; it records that a job was requested, not that
     * the native engine has finished starting or stopping.
     */
    val isRunning: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    /**
     * Only clears the flag; unlike stop, it posts no stopVDR job.
     */
    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    /**
     * stop clears isRunning synchronously, so the following start is not short-circuited; the
     * stopVDR job is posted ahead of the init job.
     */
    override fun reStart() {
        stop()
        start()
    }

    override fun start() {
        // A second start while flagged as running returns here without initializing the native
        // side again.
        if (isRunning.get()) {
            return
        }
        eskfWorkThreadDispatcher
            .post(Runnable {
                // These flags are read when the job runs on the worker thread, not when start is
                // called.
                val useGnss = ApolloProxy.getInstance().getGnssExperiment().isUseGnss
                val fusionVersion = ApolloProxy.getInstance().getGnssExperiment().fusionVersion
                val is84 = ApolloProxy.getInstance().getFlpConfig().isSupportTransGps

                LogHelper.logBamai(
                    "ESKF start " +
                            "isMinSystem=${LocationSwitch.isMinSystem}, " +
                            "IS_DEBUG=false, " +
                            "isUseGnss=$useGnss, " +
                            "fusionVersion=$fusionVersion, " +
                            "is84=$is84"
                )
                JniUtils.initWrapper(
                    -2,
                    false,
                    LocationSwitch.isMinSystem,
                    useGnss,
                    fusionVersion,
                    is84
                )
                JniUtils.startVDR()
                // An empty ephemeris path is never passed to the native side.
                if (NavEphemerisManager.ephFilePath.isNotEmpty()) {
                    JniUtils.setEphFilePath(NavEphemerisManager.ephFilePath)
                }
                // Every fused location from the native side is routed into locationOutPutStrategy.
                NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                    override fun onFuseLocChanged(location: DLocation?) {
                        locationOutPutStrategy(location)
                    }
                })
            })
        // Set right after posting, before the posted job has necessarily run.
        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()) {
            return
        }
        eskfWorkThreadDispatcher
            .post(Runnable { JniUtils.stopVDR() })
        isRunning.set(false)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        // The listener is kept both by the parent class and in the local set that
        // locationOutPutStrategy iterates.
        mDLocationListenerList.add(locationListener)
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    private fun locationOutPutStrategy(location: DLocation?) {
        // A null location passes both checks; the loops below then notify no one, because every
        // branch needs a non-null location or extra.
        if (location != null && location.isNaNError()) {
            LogHelper.logBamai("[ESKF] --> DLocation isNaNError")
            LocationErrorReporter.report("Nan", location)
            return
        }
        // A location failing locCorrect is reported under "Correct" and reaches no subscriber of
        // any kind.
        if (location != null && !location.locCorrect()) {
            LogHelper.logBamai("[ESKF] --> DLocation locCorrect")
            LocationErrorReporter.report("Correct", location)
            return
        }

        val it: MutableIterator<DLocationListener> = mDLocationListenerList.iterator()
        while (it.hasNext()) {
            val listener = it.next()
            if (location != null) {
                listener.onLocationChanged(location)
            }
        }

        val itSlopeIt: MutableIterator<SlopeStatusCallBack> =
            mSlopeStatusCallBackList.iterator()
        while (itSlopeIt.hasNext()) {
            val slopeStatusCallBack = itSlopeIt.next()
            // The VDR extra is fetched again for each callback; a missing extra yields null, so no
            // branch fires.
            val vdrInfo = location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            // A slopeStatus of 0 maps to TUNNEL_OUT and 1 to TUNNEL_IN; any other value, for
            // example 2, sends nothing.
            if (vdrInfo?.slopeStatus == 0) {
                slopeStatusCallBack.onSlope(SlopeStatusEnum.TUNNEL_OUT)
            } else if (vdrInfo?.slopeStatus == 1) {
                slopeStatusCallBack.onSlope(SlopeStatusEnum.TUNNEL_IN)
            }
        }

        val itLCIT: MutableIterator<LowConfidenceStatusCallBack> =
            mLowConfidenceStatusCallBackList.iterator()
        while (itLCIT.hasNext()) {
            val lowConfidenceStatusCallBack = itLCIT.next()
            val vdrInfo = location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            // A lowConfidenceStatus of 0 maps to HIGH and 1 to LOW, the reverse of the enum's
            // declaration order; other values send nothing.
            if (vdrInfo?.lowConfidenceStatus == 0) {
                lowConfidenceStatusCallBack.onStatus(LowConfidenceStatusEnum.HIGH)
            } else if (vdrInfo?.lowConfidenceStatus == 1) {
                lowConfidenceStatusCallBack.onStatus(LowConfidenceStatusEnum.LOW)
            }
        }

        val itGCIT: MutableIterator<GnssCalResultCallBack> =
            mGnssCalResultCallBackCallBackList.iterator()
        while (itGCIT.hasNext()) {
            val gnssCalResultCallBack = itGCIT.next()
            // The extra is looked up by the class's full name; an entry of another type fails the
            // safe cast, becomes null and is skipped.
            val extra = location
                ?.dLocationExtraMap
                ?.get(DLocationExtraGNSSCalInfo::class.java.name)
                        as? DLocationExtraGNSSCalInfo
            if (extra != null) {
                gnssCalResultCallBack.onResult(extra)
            }
        }
    }

    /**
     * Because this is a set, registering the same callback twice still gives one call per
     * location.
     */
    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }


    /**
     * Receives a tunnel state only for locations whose VDR extra carries slopeStatus 0 or 1.
     */
    interface SlopeStatusCallBack {
        fun onSlope(slopeStatus: SlopeStatusEnum)
    }

    enum class SlopeStatusEnum {
        TUNNEL_OUT, TUNNEL_IN
    }

    interface LowConfidenceStatusCallBack {
        fun onStatus(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    enum class LowConfidenceStatusEnum {
        LOW, HIGH
    }

    /**
     * Called only when the location carries a GNSS calibration extra of the expected type.
     */
    interface GnssCalResultCallBack {
        fun onResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }
}
