package com.didi.flp.utils

import android.location.Location
import com.didi.flp.FLPLogInterface
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * FLP 日志：写定位SDK日志，并交给业务设置的日志接口；拼接定位策略说明
 */
object FLPLogUtils {
    @JvmStatic
    var logInterface: FLPLogInterface? = null

    @JvmStatic
    fun log(msg: String?) {
        if (msg == null) return
        LogHelper.logBamai(msg)
        logInterface?.log(msg)
    }

    /** 定位来源与融合状态 */
    @JvmStatic
    fun buildStrategy(location: DLocation?): String {
        if (location == null) return ""
        val vdrInfo = location.getDLocationExtra(DLocationExtraVDRInfo::class.java)
        return "source=${location.source},fusion=${vdrInfo?.fusionStatus ?: -1}"
    }

    /** 定位来源、融合状态与当时的隧道/坡道、卫星数、蓝牙、wifi、权限输入 */
    @JvmStatic
    fun buildSimplifiedStrategy(
        location: DLocation?, slopeStatus: Int, tunnelFlag: Int, fixSatelliteNum: Int,
        bluetoothLocation: Location?, wifiLocation: DidiWifiLocation?, locPermissionStatus: Int
    ): String {
        return buildStrategy(location) + ",slope=$slopeStatus,tunnel=$tunnelFlag,sat=$fixSatelliteNum" +
                ",bt=${if (bluetoothLocation != null) 1 else 0},wifi=${if (wifiLocation != null) 1 else 0}" +
                ",perm=$locPermissionStatus"
    }
}
