package com.didi.tools.ultron.loader.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Tells its listener when the default network comes, changes (metered or not) or goes.
 */
internal class NetworkStateTracker(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    data class NetworkState(val isNetworkAvailable: Boolean, val isMetered: Boolean)

    interface StateListener<T> {
        fun onStateChanged(state: T?)
    }

    fun register(listener: StateListener<NetworkState>) {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                listener.onStateChanged(
                    NetworkState(
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    )
                )
            }

            override fun onLost(network: Network) {
                listener.onStateChanged(NetworkState(isNetworkAvailable = false, isMetered = false))
            }
        })
    }
}
