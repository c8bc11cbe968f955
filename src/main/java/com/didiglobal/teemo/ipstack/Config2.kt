/*
 * Holds the global switches for the IPv6-only checks, filled from a remote experiment by
 * parseApollo, with isEnabled true when any of the three checks is on.
 */
package com.didiglobal.teemo.ipstack

import com.didichuxing.apollo.sdk.ApolloSdk

object Config2 {
    fun isEnabled(): Boolean {
        return refLocalIps || refDnsServers || refNat64Prefix
    }

    // 检查本机IP地址（局域网）
    var refLocalIps = false

    // 检查DNS Server地址
    var refDnsServers = false

    // 检查NAT64前缀
    var refNat64Prefix = false

    // 轮询间隔
    var pollIntervalMillis = 0L

    // 使用默认NAT64前缀
    var useDefaultNAT64Prefix = false


    fun parseApollo(name: String) {
        val exper = ApolloSdk.getExperiment(name)
        // When the experiment is off, every field keeps its previous value.
        if (!exper.isEnabled) return
        val params = exper.params
        // A flag is true only when the parameter equals 1, so a value of 2 gives false.
        refLocalIps = params.get("ref_local_ips", 0) as Int? == 1
        refDnsServers = params.get("ref_dns_servers", 0) as Int? == 1
        refNat64Prefix = params.get("ref_nat64_prefix", 0) as Int? == 1
        // The interval is floored at 20000 ms, so the default 0 or a value of 5000 both become
        // 20000.
        pollIntervalMillis = Math.max(params.get("poll_interval_millis", 0L) as Long, 20000L)
        useDefaultNAT64Prefix = params.get("use_default_prefix", 0) as Int? == 1
    }
}
