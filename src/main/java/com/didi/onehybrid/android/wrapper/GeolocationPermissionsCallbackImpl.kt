/*
 * Wraps Android's geolocation permission callback and forwards the page's grant decision to it.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.GeolocationPermissions
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback

class GeolocationPermissionsCallbackImpl(val origin: GeolocationPermissions.Callback?) : IGeolocationPermissionsCallback {
    override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
        // Here this.origin is the wrapped callback, while the bare origin is the origin-string
        // parameter that shadows the field.
        this.origin?.invoke(origin, allow, retain)
    }
    override fun getOriginEntity(): Any? {
        return origin
    }
}
