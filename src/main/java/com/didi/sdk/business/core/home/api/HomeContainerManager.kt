package com.didi.sdk.business.core.home.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.home.util.HomeContainerManager as ContainerListeners

/**
 * The home container as its tabs see it: title-bar height listeners (kept by the home.util manager), the
 * hitch-ride tab's data, the loading and refresh of the home.
 */
class HomeContainerManager private constructor() {

    /** The hitch-ride tab's sign-up data, set by the home when its page info arrives. */
    val sfcInfo: MutableLiveData<SFCInfo?> = MutableLiveData()

    /** The hitch-ride tab's data when taking hitch-ride orders is not available to the driver. */
    val unavailable: MutableLiveData<SFCInfo?> = MutableLiveData()

    fun getUnavailableLiveData(): LiveData<SFCInfo?> = unavailable

    private var refreshListener: (() -> Unit)? = null

    fun addListener(listener: IHomeContainerListener) {
        ContainerListeners.registerHomeContainerListener(listener)
    }

    fun removeListener(listener: IHomeContainerListener) {
        ContainerListeners.unregisterHomeContainerListener(listener)
    }

    fun addTitleBarHeightListener(listener: IHomeContainerListener) = addListener(listener)

    fun removeTitleBarHeightListener(listener: IHomeContainerListener) = removeListener(listener)

    /** The home's title bar was laid out with this height. */
    fun onTitleBarHeightChanged(height: Int) {
        ContainerListeners.onTitleBarHeightChanged(height)
    }

    fun hideLoading() {
        BusinessApi.getInstance().hideLoading()
    }

    /** The home page asks the server again for what it shows. */
    fun setOnRefreshListener(listener: (() -> Unit)?) {
        refreshListener = listener
    }

    fun refresh() {
        refreshListener?.invoke()
    }

    companion object {
        private val instance = HomeContainerManager()

        @JvmStatic
        fun getInstance(): HomeContainerManager = instance
    }
}
