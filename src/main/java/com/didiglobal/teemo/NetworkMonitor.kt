package com.didiglobal.teemo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.peltelin.driver.util.SystemServiceUtil

/**
 * 监听默认网络，记录网络类型、运营商、VPN与HTTP代理，变化时回调
 */
@RequiresApi(Build.VERSION_CODES.M)
internal object NetworkMonitor {
    @Volatile
    private var netType = Teemo.TYPE_NONE
    @Volatile
    private var vpn = ""
    @Volatile
    private var httpProxy = ""
    private var telephonyManager: TelephonyManager? = null

    fun start(context: Context, onChange: (Teemo.NetEvent) -> Unit) {
        try {
            val cm = SystemServiceUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager? ?: return
            telephonyManager = SystemServiceUtil.getSystemService(context, Context.TELEPHONY_SERVICE) as TelephonyManager?
            updateCapabilities(cm.getNetworkCapabilities(cm.activeNetwork))
            updateLink(cm.getLinkProperties(cm.activeNetwork))
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    notifyChange(onChange) { updateCapabilities(capabilities) }
                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    notifyChange(onChange) { updateLink(linkProperties) }
                }

                override fun onLost(network: Network) {
                    notifyChange(onChange) {
                        updateCapabilities(null)
                        updateLink(null)
                    }
                }
            })
        } catch (e: Throwable) {
            logE("NetworkMonitor, start error", e)
        }
    }

    private fun notifyChange(onChange: (Teemo.NetEvent) -> Unit, update: () -> Unit) {
        val event = Teemo.NetEvent()
        event.oldType = netType
        event.oldCarrier = getCarrierName()
        update()
        event.newType = netType
        event.newCarrier = getCarrierName()
        event.vpn = vpn
        event.httpProxy = httpProxy
        event.mobileSignalLevel = getMobileSignalLevel()
        if (event.oldType != event.newType || event.oldCarrier != event.newCarrier) {
            onChange(event)
        }
    }

    private fun updateCapabilities(capabilities: NetworkCapabilities?) {
        netType = when {
            capabilities == null -> Teemo.TYPE_NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Teemo.TYPE_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularType()
            else -> Teemo.TYPE_NONE
        }
        vpn = if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) "1" else "0"
    }

    private fun updateLink(linkProperties: LinkProperties?) {
        httpProxy = linkProperties?.httpProxy?.let { "${it.host}:${it.port}" }.orEmpty()
    }

    @SuppressLint("MissingPermission")
    private fun cellularType(): String {
        return try {
            when (telephonyManager?.dataNetworkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> Teemo.TYPE_2G
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A -> Teemo.TYPE_3G
                TelephonyManager.NETWORK_TYPE_LTE -> Teemo.TYPE_4G
                TelephonyManager.NETWORK_TYPE_NR -> Teemo.TYPE_5G
                else -> Teemo.TYPE_CELLULAR
            }
        } catch (e: Throwable) {
            Teemo.TYPE_CELLULAR
        }
    }

    fun getNetType(): String = netType

    fun getCarrierName(): String = telephonyManager?.networkOperatorName.orEmpty()

    fun getVpn(): String = vpn

    fun getHttpProxy(): String = httpProxy

    fun getMobileSignalLevel(): Int {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telephonyManager?.signalStrength?.level ?: -1 else -1
        } catch (e: Throwable) {
            -1
        }
    }
}
