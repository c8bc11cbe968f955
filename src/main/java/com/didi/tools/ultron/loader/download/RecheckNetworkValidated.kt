/*
 * Probes connectivity by opening a HEAD request to the configured check URL and reports whether
 * the connection could be made.
 */
package com.didi.tools.ultron.loader.download

import com.didi.sdk.logging.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection
import java.net.URL

internal class RecheckNetworkValidated {

    // The network counts as validated when a HEAD request to the check URL succeeds
    suspend operator fun CoroutineScope.invoke(): Boolean {
        return try {
            val conn = URL(WorkManagerWorkaround.networkCheckUrl)
                .openConnection() as HttpURLConnection
            // Both timeouts are 15000 ms, so a dead network cannot stall the probe forever.
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.requestMethod = "HEAD"
            conn.connect()
            LoggerFactory.getLogger(WorkManagerWorkaround.LOG_TAG).info("Recheck network state validated=true")
            true
        } catch (e: Exception) {
            LoggerFactory.getLogger(WorkManagerWorkaround.LOG_TAG).info("Recheck network state validated=false")
            false
        }
    }

}
