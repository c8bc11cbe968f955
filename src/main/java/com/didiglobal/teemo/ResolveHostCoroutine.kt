/*
 * Coroutine body that resolves a host through DnsProvider's resolver and returns its addresses, or
 * null if the lookup throws.
 */
package com.didiglobal.teemo

import java.net.InetAddress

import kotlinx.coroutines.CoroutineScope

class ResolveHostCoroutine(private val host: String) : suspend (CoroutineScope) -> List<InetAddress>? {

    override suspend fun invoke(scope: CoroutineScope): List<InetAddress>? {
        return try {
            logI("Detector, ping, dns解析 开始,")
            DnsProvider.dns().lookup(host)
        } catch (e: Throwable) {
            logE("Detector, ping, dns解析 失败", e)
            null
        }
    }
}
