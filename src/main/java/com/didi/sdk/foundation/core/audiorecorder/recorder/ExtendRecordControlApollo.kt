/*
 * Holds one boolean flag in a concurrent map, seeded to true and then kept in step with a remote
 * toggle through a listener registered when the object is first used.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.Toggle
import java.util.concurrent.ConcurrentHashMap

object ExtendRecordControlApollo {

    private const val EXTEND_RECORD_CLOSE = "EXTEND_RECORD_CLOSE"
    private val cache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap<Any, Any>()


    init {
        cache[EXTEND_RECORD_CLOSE] = true
        ToggleManager.getInstance().addToggleListener("hhdriver_order_delay_record_end_time_refine", true) { toggle ->
            updateCache(toggle)
        }
    }

    private fun updateCache(toggle: Toggle?) {
        // A missing or disabled toggle sets the flag false; only an enabled toggle sets it true.
        if (toggle != null && toggle.isEnabled()) {
            cache[EXTEND_RECORD_CLOSE] = true
        } else {
            cache[EXTEND_RECORD_CLOSE] = false
        }
    }

    /**
     * The cast holds because init stores the key before any read can happen.
     */
    fun getExtendRecordControlApollo() = cache[EXTEND_RECORD_CLOSE] as Boolean
}
