/*
 * Declares the operations a pluggable image-loading backend must supply, found through the service
 * provider annotation. Callers pass request builders to load into a target wrapper or an
 * ImageView, or to preload. Requests are paused and resumed per GlideWrapperBuilder.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface GlideWrapperProvider {

    /**
     * The shared type parameter R makes the target accept the same result type the request
     * produces.
     */
    abstract fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>)

    abstract fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView)

    abstract fun <R> preload(builder: RequestWrapperBuilder<R>)

    /**
     * resumeRequests takes the same builder type, so the two calls act as a pair.
     */
    abstract fun pauseRequests(builder: GlideWrapperBuilder)

    abstract fun resumeRequests(builder: GlideWrapperBuilder)

}
