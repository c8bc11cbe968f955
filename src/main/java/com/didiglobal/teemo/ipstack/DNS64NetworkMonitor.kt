/*
 * Keeps DNS64 state in step with the device's current network, using connectivity callbacks and
 * polling. Callbacks record the last network seen in curAvailableNetwork and pass its link
 * properties to DNS64Utils.update. Losing that same network calls DNS64.clear. A Timer also
 * refreshes from the active network every Config2.pollIntervalMillis. Any failure during setup is
 * appended to DNS64.result as an error message.
 */
package com.didiglobal.teemo.ipstack

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.didiglobal.teemo.network.Logger2
import com.peltelin.driver.util.SystemServiceUtil
import java.util.Timer
import java.util.TimerTask

object DNS64NetworkMonitor {

    /**
     * Set from callback threads; onLost compares against it, so only losing the tracked network
     * clears DNS64 state.
     */
    var curAvailableNetwork: Network? = null

    /*
     * Start network monitor
     */
    fun start(context: Context) {
        try {
            // Returns without registering anything when the service lookup yields null.
            val connectivityManager =
                    SystemServiceUtil.getSystemService(
                            context,
                            Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager?
                            ?: return

            // 监听网络变化，检测IPv6与DNS64
            val ipv6NetworkCallback: ConnectivityManager.NetworkCallback =
                    object : ConnectivityManager.NetworkCallback() {

                        override fun onLost(network: Network) {
                            Logger2.log("network = $network")
                            if (network == curAvailableNetwork) {
                                DNS64.clear()
                            }
                        }

                        // API 26 onLinkPropertiesChanged() will be called.
                        override fun onAvailable(network: Network) {
                            Logger2.log("network = $network")
                            // Only below API 26 are link properties fetched here; newer levels
                            // record the network in onLinkPropertiesChanged instead.
                            if (Build.VERSION.SDK_INT < 26) {
                                curAvailableNetwork = network
                                DNS64Utils.update(connectivityManager.getLinkProperties(network))
                            }
                        }

                        override fun onLinkPropertiesChanged(
                                network: Network,
                                linkProperties: LinkProperties
                        ) {
                            Logger2.log("network = $network, linkProperties = $linkProperties")
                            curAvailableNetwork = network
                            DNS64Utils.update(linkProperties)
                        }
                    }

            // Below API 24 the callback watches every network with NOT_RESTRICTED capability, not
            // just the default one.
            if (Build.VERSION.SDK_INT >= 24) {
                connectivityManager.registerDefaultNetworkCallback(ipv6NetworkCallback)
            } else {
                val builder = NetworkRequest.Builder()
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                connectivityManager.registerNetworkCallback(builder.build(), ipv6NetworkCallback)
            }

            // Polling
            val timer = Timer()
            // A delay of 0 runs the first refresh at once; each call to start adds another
            // callback and another timer.
            timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            DNS64Utils.update(
                                    connectivityManager.getLinkProperties(
                                            connectivityManager.activeNetwork
                                    )
                            )
                        }
                    },
                    0,
                    Config2.pollIntervalMillis
            )
        } catch (e: Throwable) {
            // Catching Throwable keeps setup failures from leaving start; a fixed message is used
            // when the exception has none.
            DNS64
                    .result
                    .appendErrorMsg(
                            e.message
                                    ?: "NetworkMonitor start fail"
                    )
        }
    }
}
