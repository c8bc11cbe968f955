/*
 * Decides whether the network is IPv6-only by finding a NAT64 prefix and recording where it came
 * from. refresh tries three sources in order: the prefix the system reports, then the IPv6 answer
 * for ipv4only.arpa. with a known suffix removed, then a fixed default if Config2 allows it. The
 * outcome stays in the mutable prefix, source and errorMsg fields.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties
import android.os.Build
import com.peltelin.driver.util.NetUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

internal class Nat64PrefixUtil: IPv6OnlyWorker {

    /**
     * NAT64 Prefix 来源
     */
    enum class Source(val value: Int) {
        None(0),
        System(1),
        IPv4OnlyServer(2),
        Default(3),
    }

    /**
     * NAT64 Prefix 结果有错误信息
     */
    var errorMsg: String = ""

    /**
     * NAT64 Prefix
     */
    var prefix: String = ""

    /**
     * NAT64 Prefix 来源
     */
    var source: Source = Source.None

    /**
     * This returns true only when the prefix came from the system or from the lookup. A Default
     * prefix does not count as IPv6-only.
     */
    override fun isIPv6Only(linkProperties: LinkProperties?): Boolean {
        // 刷新 nat64Prefix
        refresh(linkProperties)
        // 检测 ipv6Only
        return source != Source.None && source != Source.Default && prefix.isNotEmpty()
    }

    private fun refresh(linkProperties: LinkProperties?) {
        var newNat64Prefix = ""
        // LinkProperties.getNat64Prefix exists only from API 30, so older devices go straight to
        // the DNS lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val systemNat64Prefix = linkProperties?.nat64Prefix?.address
            if (systemNat64Prefix != null) {
                newNat64Prefix = NetUtil.toAddressString(systemNat64Prefix).orEmpty()
            }
        }
        if (!newNat64Prefix.isNullOrEmpty()) {
            source = Source.System
            prefix = newNat64Prefix
            return
        }

        // first throws NoSuchElementException when no IPv6 answer comes back. That case and an
        // unresolvable host are ignored silently, and any other failure is stored in errorMsg.
        try {
            newNat64Prefix =
                InetAddress.getAllByName(WELL_KNOWN_IPV4ONLY_SERVER_HOST)
                    .first { it is Inet6Address }
                    .let { it as Inet6Address }
                    .let { NetUtil.toAddressString(it) }
                    .let {
                        // The suffix match ignores case, and dropLast removes seven characters,
                        // the length of c000:aa. For example, 64:ff9b::c000:aa becomes 64:ff9b::,
                        // and any other suffix gives an empty string.
                        it.takeIf { addressString: String ->
                            WELL_KNOWN_IPV4ONLY_SERVER_IP.any {
                                addressString.endsWith(
                                    it,
                                    true
                                )
                            }
                        }?.dropLast(WELL_KNOWN_IPV4ONLY_SERVER_IPV4_LENGTH)
                    }.orEmpty()
        } catch (e: UnknownHostException) {
            // do nothing
        } catch (e: NoSuchElementException) {
            // do nothing
        } catch (e: Throwable) {
            errorMsg = e.message.orEmpty()
        }
        if (newNat64Prefix.isNotEmpty()) {
            source = Source.IPv4OnlyServer
            prefix = newNat64Prefix
            return
        }
        // If this flag is off and both steps fail, the fields keep their earlier values.
        if (Config2.useDefaultNAT64Prefix) {
            source = Source.Default
            prefix = WELL_KNOWN_NAT64_PREFIX
        }
    }

    companion object {

        private const val WELL_KNOWN_IPV4ONLY_SERVER_HOST = "ipv4only.arpa."

        private val WELL_KNOWN_IPV4ONLY_SERVER_IP = listOf("::c000:aa", "::c000:ab")

        private const val WELL_KNOWN_IPV4ONLY_SERVER_IPV4_LENGTH = 7

        private const val WELL_KNOWN_NAT64_PREFIX = "64:ff9b::"
    }
}
