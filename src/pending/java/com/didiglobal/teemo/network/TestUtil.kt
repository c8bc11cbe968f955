package com.didiglobal.teemo.network

import com.didiglobal.teemo.ipstack.Config2
import com.didiglobal.teemo.ipstack.DNS64
import com.didiglobal.teemo.ipstack.DNS64Result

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
        DNS64.result = DNS64Result()
        DNS64.result.isIPv6Only = true
        DNS64.result.hasIPv6LocalIp = true
        DNS64.result.hasIPv6DnsServer = true
        DNS64.result.hasNat64Prefix = true
        DNS64.result.nat64Prefix = "64:99fb::"
        DNS64.result.nat64PrefixSource = 1
        DNS64.result.finish()
    }
}
