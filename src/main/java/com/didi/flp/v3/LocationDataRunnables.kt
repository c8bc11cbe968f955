package com.didi.flp.v3

import android.location.Location
import android.os.Build
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

/*
 * 投递到 ESKF 工作线程、交给融合引擎的数据
 */

internal class UpdateGpsRunnable(val location: Location) : Runnable {
    override fun run() {
        JniUtils.updateGps(location)
    }
}

internal class SetNaviStopInfoRunnable(val flag: Int) : Runnable {
    override fun run() {
        JniUtils.setNaviStopInfo(flag)
    }
}

internal class SetRGDataRunnable(val data: ByteArray) : Runnable {
    override fun run() {
        JniUtils.setRGData(data)
    }
}

internal class UpdateRouteIdsRunnable(val allRouteID: LongArray, val currentRouteID: Long) : Runnable {
    override fun run() {
        JniUtils.updateRouteIds(allRouteID, currentRouteID)
    }
}

internal class SetOrderStageInfoRunnable(val orderStage: Int) : Runnable {
    override fun run() {
        JniUtils.setOrderStageInfo(orderStage)
    }
}

internal class SetDidiWifiLocationRunnable(val didiWifiLocation: DidiWifiLocation) : Runnable {
    override fun run() {
        JniUtils.setDidiWifiLocation(didiWifiLocation)
    }
}

internal class SetOrderIdInfoRunnable(val orderStartFlag: Int, val orderId: String) : Runnable {
    override fun run() {
        JniUtils.setOrderIdInfo(orderStartFlag, orderId)
    }
}

internal object SetDeviceModelRunnable : Runnable {
    override fun run() {
        JniUtils.setDeviceModel(Build.MODEL ?: "")
    }
}
