package com.didi.sdk.business.core.safety.collect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.wifi.WifiManager
import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.collect.model.type.CollectType
import com.didi.sdk.business.core.safety.collect.util.ReportStatustUtil
import com.didi.sdk.business.core.safety.collect.util.SafetyConstants
import com.didi.sdk.tools.utils.ktx.appContext
import com.peltelin.driver.util.SystemServiceUtil

/**
 * Collects the Bluetooth and Wi-Fi environment when the server asks for it (DMC 991006) and uploads it.
 */
object SafetyCollectManager {

    @JvmStatic
    fun startCollect(backParams: String) {
        val wifi = collectWifi()
        val bluetooth = collectBluetooth()
        val report = ReportMsg(
            backParams,
            CollectType.BLUETOOTH or CollectType.WIFI,
            ReportStatustUtil.getWifiToggleStatus(),
            ReportStatustUtil.getBluetoothToggleStatus(),
            ReportStatustUtil.getLocateToggleStatus(),
            ReportStatustUtil.getLocatePermsGrantStatus(),
            wifi,
            bluetooth
        )
        UploadDeviceMsgManager.upload("collect", report)
    }

    @SuppressLint("MissingPermission")
    private fun collectWifi(): List<ReportMsg.WifiInfo> {
        val manager = SystemServiceUtil.getSystemService(appContext, Context.WIFI_SERVICE) as? WifiManager
            ?: return emptyList()
        return try {
            manager.scanResults.orEmpty()
                .take(SafetyConstants.WIFI_COLLECT_MAX_COUNT)
                .map { ReportMsg.WifiInfo(it.SSID, it.BSSID, it.level) }
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    @SuppressLint("MissingPermission")
    private fun collectBluetooth(): List<ReportMsg.BluetoothInfo> {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return emptyList()
        return try {
            adapter.bondedDevices.orEmpty()
                .take(SafetyConstants.BT_COLLECT_MAX_COUNT)
                .map {
                    val bond = if (it.bondState == BluetoothDevice.BOND_BONDED) "bonded" else "unbonded"
                    ReportMsg.BluetoothInfo(it.name, it.address, ReportStatustUtil.getBluetoothBondState(bond))
                }
        } catch (e: SecurityException) {
            emptyList()
        }
    }
}
