package com.didi.tools.jvmti.apollo

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo

/**
 * Whether the JVMTI agent may run, read from its Apollo toggle: on or off, and the devices
 * (app identifiers, comma separated in "blocked_devices") it must not run on.
 */
object JvmtiConfig {
    const val IO_THREAD_COUNT_CHECK_KEY = "hook_io_thread_count_check"
    private const val BLOCKED_DEVICES = "blocked_devices"

    @Volatile
    private var enabled = false

    @Volatile
    private var blocked: Set<String> = emptySet()

    @JvmStatic
    fun refresh(key: String, context: Context) {
        val toggle = Apollo.getToggle(key)
        enabled = toggle.allow()
        blocked = toggle.experiment.getParam(BLOCKED_DEVICES, "")
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun blockedDevices(): Set<String> = blocked
}
