/*
 * Holds the outcomes of the DNS server, local IP and NAT64 prefix checks. Callers set these fields
 * first, then call finish(), which compares them once against Config2 reference values and fills
 * isIPv6Only and trackMsg.
 */
package com.didiglobal.teemo.ipstack

internal class Result {
    var isIPv6Only: Boolean = false
    var dnsServersResult: Boolean = false
    var localIpsResult: Boolean = false
    var nat64PrefixResult: Boolean = false
    var nat64PrefixSource: Int = 0
    var errorMsg: String = ""
        // reads are capped at 60 characters
        get() {
            return if (field.length >= 60) field.substring(0, 60) else field
        }
    var trackMsg: String = ""
    var nat64Prefix: String = ""

    fun appendErrorMsg(msg: String) {
        errorMsg += " " + msg
    }

    fun finish(): Result {
        // The network counts as IPv6-only only when each check matches its reference and at least
        // one check passed, so results that are all false never count.
        isIPv6Only = Config2.refLocalIps == localIpsResult &&
                Config2.refDnsServers == dnsServersResult &&
                Config2.refNat64Prefix == nat64PrefixResult &&
                (dnsServersResult || localIpsResult || nat64PrefixResult)
        // Joins nine fields in fixed order, with booleans written as 1 or 0 and an empty prefix
        // written as "no".
        trackMsg = StringBuffer().append(toInt(isIPv6Only)).append(",")
                .append(toInt(Config2.refLocalIps)).append(",")
                .append(toInt(dnsServersResult)).append(",")
                .append(toInt(Config2.refDnsServers)).append(",")
                .append(toInt(localIpsResult)).append(",")
                .append(toInt(Config2.refNat64Prefix)).append(",")
                .append(toInt(nat64PrefixResult)).append(",")
                .append(if (nat64Prefix.isNotEmpty()) nat64Prefix else "no").append(",")
                .append(nat64PrefixSource)
                .toString()

        return this
    }

    private fun toInt(value: Boolean): Int {
        // Gives 1 for true and 0 for false.
        return value.compareTo(false)
    }

    companion object {
        val EMPTY: Result = Result().finish()

        fun create(): Result = Result().finish()
    }
}
