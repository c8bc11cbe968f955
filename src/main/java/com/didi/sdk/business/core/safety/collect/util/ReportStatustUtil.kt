package com.didi.sdk.business.core.safety.collect.util

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.LocateUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.peltelin.driver.util.SystemServiceUtil

object ReportStatustUtil {
    /**
     * 系统 WLAN 开关状态
     * 0 关 1开 2未获取到
     */
    fun getWifiToggleStatus(): Int {
        val wifiManager = SystemServiceUtil.getSystemService(appContext.applicationContext, Context.WIFI_SERVICE) as? WifiManager
                ?: return 2
        return if (wifiManager.isWifiEnabled) 1 else 0
    }

    /**
     * 系统定位开关状态
     * 0 关 1开
     */
    fun getLocateToggleStatus(): Int {
        return if (LocateUtil.getInstance().getLocateSwitchState() == 0) 0 else 1
    }

    /**
     * 系统 蓝牙开关状态
     * 0 关 1开 2未获取到
     */
    fun getBluetoothToggleStatus(): Int {
        val adapter = BluetoothAdapter.getDefaultAdapter()
                ?: return 2
        return if (adapter.isEnabled) 1 else 0
    }

    /**
     *  系统定位权限获取状态
     * 0 关 1开
     */
    fun getLocatePermsGrantStatus(): Int {
        return (if (ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) 1 else 0) and if (ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) 1 else 0
    }

    /**
     * 配对状态
     *  0已解绑 1已配对
     */
    fun getBluetoothBondState(bondState: String? = null): Int {
        if (bondState == "bonded") {
            return 1
        }
        if (bondState == "unbonded") {
            return 0
        }
        return 0
    }
}
