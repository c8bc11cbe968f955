/*
 * Reads network details through one shared object. The IP stack comes from the native TeemoJni
 * bridge. Network type, carrier, proxy, VPN and signal level come from NetworkMonitor on API 23
 * and above, with fixed fallbacks below that. Calling init starts NetworkMonitor once and forwards
 * each state it reports to every registered NetListener.
 */
package com.didiglobal.teemo

import android.content.Context
import android.os.Build
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * Teemo封装了原生方法
 */
object Teemo {
    /**
     * 未知网络
     */
    const val TYPE_NONE = "UNKNOWN"

    /**
     * 蜂窝数据，具体类型未知，例如2/3/4/5G
     */
    @Suppress("MemberVisibilityCanBePrivate")
    const val TYPE_CELLULAR = "CELLULAR"
    const val TYPE_3G = "3G"//3G Data Connection
    const val TYPE_4G = "4G"//4G data connection
    const val TYPE_5G = "5G"//5G data connection
    const val TYPE_2G = "2G"//2G Data Connection

    const val TYPE_WIFI = "WIFI"

    /**
     * Kotlin runs initializers in textual order, so this property is set before the init block at
     * the bottom calls initialize on it.
     */
    private val teemoJni = TeemoJni()
    /**
     * Makes init start NetworkMonitor at most once, even across threads or repeated calls.
     */
    private val inited = AtomicBoolean(false)
    /**
     * Iteration works on a snapshot, so a listener can add or remove listeners inside onChange
     * without breaking the loop.
     */
    private val netListeners = CopyOnWriteArraySet<NetListener>()

    fun init(context: Context) {
        // The flag is set even below API 23, so later init calls on such devices also do nothing.
        if (inited.compareAndSet(false, true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkMonitor.start(context) { state ->
                    for (listener in netListeners) {
                        listener.onChange(state)
                    }
                }
            }
        }
    }

    /**
     * ip类型
     */
    fun ipStack(): Int = teemoJni.getIpStack()

    /**
     * 是否支持IPV6
     */
    fun supportIpv6() = ipStack() >= 2

    /**
     * 返回ip类型字符串
     */
    fun ipStackStr(): String {
        val ipStack = ipStack()
        // For example, 3 gives Dual, while 0, negatives and anything above 3 give None.
        return when (ipStack) {
            1 -> "IPv4"
            2 -> "IPv6"
            3 -> "Dual"
            else -> "None"
        }
    }

    /*
    * 网络类型
    * */
    @JvmStatic
    fun netType(): String {
        // Below API 23 NetworkMonitor is never consulted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkMonitor.getNetType()
        } else {
            TYPE_NONE
        }
    }

    /**
     * @return Carrier Name
     */
    @JvmStatic
    fun carrierName(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkMonitor.getCarrierName()
        } else {
            ""
        }
    }

    @JvmStatic
    fun httpProxy(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkMonitor.getHttpProxy()
        } else {
            ""
        }
    }

    @JvmStatic
    fun vpn(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkMonitor.getVpn()
        } else {
            ""
        }
    }

    /**
     * 手机信号强度
     */
    @JvmStatic
    fun mobileSignalLevel(): Int {
        // -1 matches the NetEvent default for an unknown signal level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkMonitor.getMobileSignalLevel()
        } else {
            -1
        }
    }

    @JvmStatic
    fun addNetListener(listener: NetListener) {
        // The set ignores duplicates, so the same listener is called once per event.
        netListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(lister: NetListener) {
        // Removing a listener that was never added has no effect.
        netListeners.remove(lister)
    }

    interface NetListener {
        fun onChange(state: NetEvent)
    }

    /**
     * Every field starts at the same fallback values the getters return below API 23.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class NetEvent() {
        var oldType: String = TYPE_NONE
        var newType: String = TYPE_NONE
        var oldCarrier: String = ""
        var newCarrier: String = ""
        var vpn: String = ""
        var httpProxy: String = ""

        var mobileSignalLevel: Int = -1
        override fun toString(): String {
            return "NetEvent(oldType='$oldType', newType='$newType', oldCarrier='$oldCarrier', newCarrier='$newCarrier', vpn='$vpn', httpProxy='$httpProxy', mobileSignalLevel=$mobileSignalLevel)"
        }
    }

    init {
        // Runs once, on first access to Teemo, and passes null to the native initializer.
        teemoJni.initialize(null)
    }
}
