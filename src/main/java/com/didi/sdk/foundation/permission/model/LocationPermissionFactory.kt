/*
 * Builds a fresh LocationPermission per call, also usable as a no-argument function.
 */
package com.didi.sdk.foundation.permission.model

import kotlin.jvm.functions.Function0

object LocationPermissionFactory : Function0<LocationPermission> {

    fun create() = LocationPermission()

    override fun invoke() = create()
}
