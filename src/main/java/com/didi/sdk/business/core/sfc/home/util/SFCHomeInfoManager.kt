package com.didi.sdk.business.core.sfc.home.util

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.sdk.poibase.model.RpcPoi
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the hitch-ride home knows that its tabs share: the index data (refresh action, travel tip texts) and
 * the driver's current address, the "from" of the travel tip.
 */
object SFCHomeInfoManager {

    interface OnHomeTravelInfoChangedListener {
        fun onCurrentAddressChanged(address: RpcPoi?)
    }

    private val listeners = CopyOnWriteArrayList<OnHomeTravelInfoChangedListener>()
    private var info = SFCIndexResponse.Data()

    /** The name of the driver's current address. */
    var travelTipFrom: String? = null
        private set

    fun getInfo(): SFCIndexResponse.Data = info

    fun setInfo(data: SFCIndexResponse.Data?) {
        info = data ?: SFCIndexResponse.Data()
    }

    fun setCurrentAddress(address: RpcPoi?) {
        travelTipFrom = address?.base_info?.displayname
        listeners.forEach { it.onCurrentAddressChanged(address) }
    }

    fun addListener(listener: OnHomeTravelInfoChangedListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: OnHomeTravelInfoChangedListener) {
        listeners.remove(listener)
    }
}
