/*
 * Applies the same rule to the link's own addresses: true only when at least one IPv6 address
 * exists and no other address does, ignoring addresses whose text is null or empty.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties
import com.peltelin.driver.util.NetUtil
import java.net.Inet6Address

object LocalIpsUtil : IPv6OnlyWorker {

    override fun isIPv6Only(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) {
            return false
        }
        val localIps = linkProperties.linkAddresses.map { it.address }
        var hasV6Adr = false
        localIps.forEach {
            val addrString = NetUtil.hostAddress(it)
            if (addrString.isNullOrEmpty()) {
                return@forEach
            }
            if (it is Inet6Address) {
                hasV6Adr = true
                return@forEach
            }
            // This returns from isIPv6Only at the first non-IPv6 address.
            return false
        }
        return hasV6Adr
    }
}
