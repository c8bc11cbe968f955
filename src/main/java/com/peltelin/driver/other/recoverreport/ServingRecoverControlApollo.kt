/*
 * Keeps the report switch and the polling interval in a key-value store. Both are read into fields
 * when the object is first used. The toggle listener registered in init only writes new values to
 * the store.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.KvStoreFactory
import com.didichuxing.apollo.sdk.Toggle

object ServingRecoverControlApollo {

    private const val SWITCH_KEY = "SERVING_RECOVER_SWITCH"
    private const val DURATION_KEY = "SERVING_RECOVER_DURATION"

    private val storage: KVStorageServiceProvider.Storage =
        KvStoreFactory.getInstance().getStore("serving_recover_switch")

    // Values are read once at startup; toggle changes take effect on the next launch
    private val switchEnabled: Boolean =
        storage.getBoolean(SWITCH_KEY, false)

    /**
     * In seconds; ServingRecoverTimer multiplies it by 1000.
     */
    private val duration: Int =
        storage.getInt(DURATION_KEY, 15)


    fun getServingRecoverControl(): Boolean {
        return switchEnabled
    }

    fun getServingRecoverDuration(): Int {
        return duration
    }

    init {
        ToggleManager.getInstance()
            .register(
                "hhdriver_serving_recover_order_report_switch"
            ) { toggle: Toggle? ->
                onSwitchChanged(toggle)
            }
    }

    private fun onSwitchChanged(toggle: Toggle?) {
        // A missing or disallowed toggle turns the switch off and keeps the stored duration.
        if (toggle == null || !toggle.allow()) {
            storage.put(SWITCH_KEY, false)
            return
        }

        storage.put(SWITCH_KEY, true)
        storage.put(
            DURATION_KEY,
            toggle.config.getValue("duration", 15)
        )
    }

    /**
     * Lower bound that ServingRecoverTimer applies to the interval.
     */
    const val DEFAULT_MIN_DURATION: Int = 15
}
