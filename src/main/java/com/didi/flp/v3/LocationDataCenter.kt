/*
 * Collects positioning inputs (GPS fixes, route data, order and navigation state, Wi-Fi locations
 * and GNSS measurements) and forwards them to native fusion code. Most setters wrap their argument
 * in a runnable and post it to eskfWorkThreadDispatcher, so the native call runs there and not on
 * the caller's thread. Each listener is created once, on first access, so a start call and its
 * matching stop call use the same instance. Remote config flags are read at call time to decide
 * whether some paths run.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils
import com.didi.vdr.GNSSMeasurementsListener
import com.didi.vdr.VDRDataManager
import com.didi.vdr.VDRSensorManager
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.geocoord.CoordTransform

object LocationDataCenter {

    /**
     * Created on first access and reused afterwards, so removeListener gets the same object that
     * addListener registered.
     */
    private val mVDRSensorListener by lazy {
        MVDRSensorListenerImpl()
    }

    private val mVDRSensorListenerV3 by lazy {
        MVDRSensorListenerV3Impl()
    }

    private val gnssMeasurementsListener by lazy {
        GnssMeasurementsListenerImpl()
    }

    /**
     * Returns false instead of throwing if registration fails with any Throwable; stopIMUListener
     * has no such guard.
     */
    fun startIMUListener(): Boolean {
        var result = false
        try {
            VDRSensorManager.getInstance().addListener(mVDRSensorListener)
            result = true
        } catch (e: Throwable) {
        }
        return result
    }

    fun stopIMUListener() {
        VDRSensorManager.getInstance().removeListener(mVDRSensorListener)
    }

    /**
     * Same contract as startIMUListener, but it registers with this package's SensorVdrManager.
     */
    fun startIMUListenerV3(): Boolean {
        var result = false
        try {
            com.didi.flp.v3.SensorVdrManager
                    .getInstance().addListener(mVDRSensorListenerV3)
            result = true
        } catch (e: Throwable) {
        }
        return result
    }

    fun stopIMUListenerV3() {
        com.didi.flp.v3.SensorVdrManager
                .getInstance().removeListener(mVDRSensorListenerV3)
    }

    /**
     * Registers no listener; it only posts the device model to the fusion thread.
     */
    fun startStatusListener() {
        setDeviceModel()
    }

    /**
     * Registration happens only while the GNSS measurements flag is on, and stopGNSSListener reads
     * the same flag again.
     */
    fun startGNSSListener() {
        if (com.didi.flp.utils.ApolloProxy.getInstance().getFlpConfig().isGnssMeasurementsOpen) {
            VDRDataManager.getInstance().addGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.logBamai("addGnssMeasurementsListener")
        }
    }

    fun stopGNSSListener() {
        if (com.didi.flp.utils.ApolloProxy.getInstance().getFlpConfig().isGnssMeasurementsOpen) {
            VDRDataManager.getInstance().removeGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.logBamai("removeGnssMeasurementsListener")
        }
    }

    fun updateGps(location: Location) {
        // Convert the coordinates here unless the config says the transform is supported elsewhere
        if (!com.didi.flp.utils.ApolloProxy.getInstance().getFlpConfig().isSupportTransGps) {
            // Index 0 of the result is written back as longitude and index 1 as latitude. Altitude
            // is not written back, and the caller's Location is changed in place.
            val transLoc = CoordTransform.wgs84ToGcj02(location.longitude, location.latitude, location.altitude)
            location.longitude = transLoc[0]
            location.latitude = transLoc[1]
        }
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.UpdateGpsRunnable(location))
    }

    fun setNaviStopInfo(flag: Int) {
        eskfWorkThreadDispatcher
                .post(com.didi.flp.v3.SetNaviStopInfoRunnable(flag))
    }

    /**
     * The route bytes go to both the fusion thread and VDRDataManager; the empty ID array and -1
     * fill the route-ID arguments of setRouteData.
     */
    fun setRGData(data: ByteArray) {
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.SetRGDataRunnable(data))
        VDRDataManager.getInstance().setRouteData(data, longArrayOf(),-1)
    }

    /**
     * The reverse of setRGData: the byte argument is empty and only the route IDs reach
     * VDRDataManager.
     */
    fun updateRouteIds(allRouteID: LongArray, currentRouteID: Long) {
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.UpdateRouteIdsRunnable(allRouteID, currentRouteID))
        VDRDataManager.getInstance().setRouteData(byteArrayOf(),allRouteID,currentRouteID)
    }

    fun setOrderStageInfo(orderStage: Int) {
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.SetOrderStageInfoRunnable(orderStage))
    }

    fun setDidiWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // When Wi-Fi navigation is switched off, the location is logged and dropped without being
        // posted.
        if (!com.didi.flp.utils.ApolloProxy.isOpenWifiLocationNav()) {
            com.didi.flp.utils.FlpLog.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.SetDidiWifiLocationRunnable(didiWifiLocation))
    }

    fun setOrderIdInfo(orderStartFlag: Int, orderId: String) {
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.SetOrderIdInfoRunnable(orderStartFlag, orderId))
    }

    fun setDeviceModel() {
        eskfWorkThreadDispatcher.post(com.didi.flp.v3.SetDeviceModelRunnable)
    }

    private class GnssMeasurementsListenerImpl : GNSSMeasurementsListener {
        /**
         * The null check runs inside the posted runnable, so a null event is still posted but
         * never reaches JniUtils.
         */
        override fun onGnssMeasurementsReceived(eventArgs: String?) {
            eskfWorkThreadDispatcher.post(Runnable {
                if (eventArgs != null) {
                    JniUtils.setGNSSMeasurements(eventArgs)
                }
            })
        }
    }
}
