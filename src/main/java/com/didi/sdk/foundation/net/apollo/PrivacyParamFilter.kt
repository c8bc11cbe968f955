/*
 * Two extension functions strip privacy-sensitive entries from request header and parameter maps.
 * A null receiver yields null. The receiver comes back unchanged when NetConfigManager is
 * disabled, no PrivacyRules are configured, or the rules do not cover the URL. Otherwise a new map
 * is built that keeps only the entries the rules do not mark for removal, and the receiver itself
 * is never altered.
 */
package com.didi.sdk.foundation.net.apollo

import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.core.config.PrivacyRules

internal fun MutableMap<String, Any?>?.removePrivacyHeader(url: String): Map<String, Any?>? {
    if (this == null) return null
    if (!NetConfigManager.getInstance().isEnabled) return this
    val privacyRules: PrivacyRules? = NetConfigManager.getInstance().configProvider?.privacyRules
    // If the URL is not listed for header removal, the same map instance is returned, not a copy.
    if (privacyRules == null || !privacyRules.isHeaderRemoveUrl(url)) return this
    // Entries are copied into a fresh map instead of being removed from the receiver, so the
    // caller's map stays intact. LinkedHashMap keeps the original entry order.
    val result: MutableMap<String, Any?> = LinkedHashMap()
    val iterator: MutableIterator<MutableMap.MutableEntry<String, Any?>> =
        this.entries.iterator()
    while (iterator.hasNext()) {
        val (key, value) = iterator.next()
        if (!privacyRules.isRemoveHeader(key, url)) {
            result[key] = value
        }
    }
    return result
}

internal fun MutableMap<String, Any?>?.removePrivacyParam(
    url: String
): Map<String, Any?>? {
    if (this == null) return null
    if (!NetConfigManager.getInstance().isEnabled) return this
    val privacyRules: PrivacyRules? = NetConfigManager.getInstance().configProvider?.privacyRules
    if (privacyRules == null || !privacyRules.isParamRemoveUrl(url)) {
        return this
    }
    val result: MutableMap<String, Any?> = LinkedHashMap()
    val iterator: MutableIterator<MutableMap.MutableEntry<String, Any?>> =
        this.entries.iterator()
    while (iterator.hasNext()) {
        val next: MutableMap.MutableEntry<String, Any?> = iterator.next()
        if (!privacyRules.isRemoveParam(next.key, url)) {
            result[next.key] = next.value
        }
    }
    return result
}
