/*
 * Puts the IPv6 stack into a fixed test state. It turns on every Config2 refresh flag and the
 * default prefix, then fills a new DNS64.result as IPv6-only with every check passed and calls
 * finish.
 */
package com.didiglobal.teemo.network

import com.didiglobal.teemo.ipstack.Config2
import com.didiglobal.teemo.ipstack.DNS64
import com.didiglobal.teemo.ipstack.Result

object TestUtil {

    /**
     * 使用测试配置和模拟的 DNS64 结果
     */
    fun testDNS64() {
        Config2.refLocalIps = true
        Config2.refDnsServers = true
        Config2.refNat64Prefix = true
        Config2.pollIntervalMillis = 10000L
        Config2.useDefaultNAT64Prefix = true
        DNS64.result = Result()
        DNS64.result.isIPv6Only = true
        DNS64.result.localIpsResult = true
        DNS64.result.dnsServersResult = true
        DNS64.result.nat64PrefixResult = true
        DNS64.result.nat64Prefix = "64:99fb::"
        // The value 1 matches Nat64PrefixUtil.Source.System.
        DNS64.result.nat64PrefixSource = 1
        DNS64.result.finish()
    }
}
