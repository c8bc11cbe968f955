package com.didi.sdk.business.core.safety.collect.model

import com.didi.sdk.business.core.safety.collect.model.type.UserType
import com.google.gson.annotations.SerializedName

/** What the device reports for a collect command: switch and permission states, nearby Wi-Fi and paired Bluetooth. */
class ReportMsg(
    @SerializedName("back_params") val backParams: String,
    @SerializedName("collect_type") val collectType: Int,
    @SerializedName("wifi_toggle") val wifiToggle: Int,
    @SerializedName("bt_toggle") val bluetoothToggle: Int,
    @SerializedName("locate_toggle") val locateToggle: Int,
    @SerializedName("locate_grant") val locateGrant: Int,
    @SerializedName("wifi_list") val wifiList: List<WifiInfo>,
    @SerializedName("bt_list") val bluetoothList: List<BluetoothInfo>
) {
    @SerializedName("user_type")
    val userType: Int = UserType.DRIVER

    class WifiInfo(val ssid: String?, val bssid: String?, val level: Int)

    class BluetoothInfo(val name: String?, val address: String?, @SerializedName("bond_state") val bondState: Int)
}
