/*
 * Rewrites IPv4 addresses into NAT64-synthesized IPv6 addresses when the shared result reports an
 * IPv6-only network with a known prefix. init registers a one-time Apollo cache listener that
 * parses the config and, if enabled, starts DNS64NetworkMonitor. The public tryMap resets this
 * thread's records, maps each address in order, and stores the mapped addresses and the result it
 * used in thread-locals. getMsg reads and then clears those records, so it belongs after tryMap on
 * the same thread.
 */
package com.didiglobal.teemo.ipstack

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.NetUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

object DNS64 {

    /**
     * Makes init register the listener at most once, even with concurrent callers.
     */
    private val inited = AtomicBoolean(false)
    /**
     * Per-thread records of the latest batch, so batches on different threads don't mix.
     */
    private val localList = ThreadLocal<MutableList<String>>()
    private val localResult = ThreadLocal<Result>()

    /**
     * Read by every mapping thread and replaced as a whole by clear, so each read gets one
     * complete Result.
     */
    @Volatile
    internal var result = Result.create()

    internal fun clear() {
        result = Result.create()
    }

    fun init(context: Context, apolloName: String) {
        if (inited.compareAndSet(false, true)) {
            // Wait for the Apollo cache before reading the config, then start only once
            Apollo.addCacheLoadedListener(object : OnCacheLoadedListener {
                override fun onCacheAlreadyLoaded() {
                    Apollo.removeCacheLoadedListener(this)
                    Config2.parseApollo(apolloName)
                    if (Config2.isEnabled()) {
                        DNS64NetworkMonitor.start(context)
                    }
                }
            })
        }
    }

    fun tryMap(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Drops records from an earlier batch on this thread that getMsg never collected.
        localList.remove()
        localResult.remove()
        val list = mutableListOf<InetAddress>()
        for (ipAddress in ipAddresses) {
            list.add(tryMap(ipAddress))
        }
        return list
    }

    // Synthesizes an IPv6 address from the NAT64 prefix and the four IPv4 octets
    private fun tryMap(address: InetAddress): InetAddress {
        if (!Config2.isEnabled() || address is Inet6Address) {
            return address
        }
        try {
            if (!result.isIPv6Only || result.nat64Prefix.length <= 0) {
                return address
            }
            val ipv4 = NetUtil.hostAddress(address) ?: return address
            val list = ipv4?.split(".")
            if (list == null || list.size != 4) {
                return address
            }
            val sb = StringBuilder()
            sb.append(result.nat64Prefix)
            for (i in list.indices) {
                var sTmp = list[i].toInt().toString(16)
                if (sTmp.length == 1) {
                    sb.append("0")
                }
                sb.append(sTmp)
                if (i != list.size - 1 && i % 2 == 1) {
                    sb.append(":")
                }
            }
            val address6 = Inet6Address.getByName(sb.toString())
            if (localList.get() == null) {
                localList.set(mutableListOf())
            }
            localList.get()!!.add(NetUtil.hostAddress(address6)!!)
            // Keeps the first result seen in the batch, even if result is replaced later.
            if (localResult.get() == null) {
                localResult.set(result)
            }
            return address6
        } catch (t: Throwable) {
            // On any failure the original IPv4 address is returned and the error is recorded on
            // the shared result.
            result.appendErrorMsg("map error:" + t.message)
            if (localResult.get() == null) {
                localResult.set(result)
            }
            return address
        }
    }

    // Returns [track message, error message, mapped addresses] for this thread and resets them
    fun getMsg(): List<String> {
        if (!Config2.isEnabled()) {
            return listOf("", "", "")
        }
        // Missing records read as "no", and a missing list as "[]".
        val track = localResult.get()?.trackMsg ?: "no"
        val error = localResult.get()?.errorMsg ?: "no"
        val list = (localList.get())?.toString() ?: "[]"
        localList.remove()
        localResult.remove()
        return listOf(track, error, list)
    }

}
