package com.didiglobal.teemo

import okhttp3.Dns

/**
 * Detector解析探测域名所用的dns，默认系统dns
 */
object DnsProvider {
    @Volatile
    private var dns: Dns = Dns.SYSTEM

    fun setDns(dns: Dns) {
        this.dns = dns
    }

    fun dns(): Dns = dns
}
