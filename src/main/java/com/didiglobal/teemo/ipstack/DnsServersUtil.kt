/*
 * Checks whether the link's DNS servers are IPv6 only. Servers whose address text is null or empty
 * are skipped, as are the listed public resolvers. It returns false at the first remaining
 * non-IPv6 server, and true only if at least one IPv6 server remains.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties
import com.peltelin.driver.util.NetUtil
import java.net.Inet6Address

object DnsServersUtil : IPv6OnlyWorker {
    // 公益dns
    private val WELL_KNOWN_DNS_SERVER = listOf(
            "114.114.114.114",
            "114.114.115.115",
            "8.8.8.8",
            "8.8.4.4",
            "119.29.29.29"
    )

    override fun isIPv6Only(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) {
            return false;
        }
        val dnsServers = linkProperties.dnsServers
        var hasV6DNSServer = false
        dnsServers.forEach {
            val addrString = NetUtil.hostAddress(it)
            if (addrString.isNullOrEmpty()) {
                return@forEach
            }
            if (WELL_KNOWN_DNS_SERVER.contains(NetUtil.hostAddress(it)!!)) {
                // 公益DNS Server地址默认不查
                return@forEach
            }
            if (it is Inet6Address) {
                hasV6DNSServer = true
                return@forEach
            }
            // This non-local return ends isIPv6Only itself, not just the lambda.
            return false
        }
        return hasV6DNSServer
    }
}
