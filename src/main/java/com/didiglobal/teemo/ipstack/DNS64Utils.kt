/*
 * Runs the enabled checks over one LinkProperties in a fixed order: local addresses, then DNS
 * servers, then NAT64 prefix. It gathers their outcomes in a Result and always stores the finished
 * Result in DNS64.result. The checks read Config2 flags, which stay false until parseApollo sets
 * them.
 */
package com.didiglobal.teemo.ipstack

import android.net.LinkProperties

object DNS64Utils {
    fun update(linkProperties: LinkProperties?) {
        val ipv6Finder = Result()
        try {
            // 判断本地ip
            if (Config2.refLocalIps) {
                ipv6Finder.localIpsResult = LocalIpsUtil.isIPv6Only(linkProperties)
                if (!ipv6Finder.localIpsResult) {
                    // This early return still runs the finally block, so DNS64.result is published
                    // with the later checks left unset.
                    return
                }
            }

            // 判断dns服务器
            if (Config2.refDnsServers) {
                ipv6Finder.dnsServersResult = DnsServersUtil.isIPv6Only(linkProperties)
                if (!ipv6Finder.dnsServersResult) {
                    return
                }
            }

            // Prefix detection runs even when refNat64Prefix is off; its prefix, source and error
            // are still recorded, and only the result is forced false.
            Nat64PrefixUtil().apply {
                // 判断前缀
                ipv6Finder.nat64PrefixResult = isIPv6Only(linkProperties)
                if (!Config2.refNat64Prefix) {
                    ipv6Finder.nat64PrefixResult = false
                }
                ipv6Finder.nat64Prefix = prefix
                ipv6Finder.nat64PrefixSource = source.value
                ipv6Finder.appendErrorMsg(errorMsg)
            }
        } catch (e: Throwable) {
            // A null exception message is appended as an empty string.
            ipv6Finder.appendErrorMsg(e.message ?: "")
        } finally {
            DNS64.result = ipv6Finder.finish()
        }
    }


}
