/*
 * Acts as a singleton facade for image loading. Each with overload starts a new
 * GlideWrapperBuilder bound to the given context, activity, fragment or view. The internal into,
 * preload, pauseRequests and resumeRequests methods forward the built request to a single
 * provider. That provider is picked once, when the object is first initialized, from those that
 * ProviderLoader finds, and every forwarding call relies on it having been set.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.ProviderLoader
import kotlin.jvm.JvmStatic

/**
 * 图片加载库GlideWrapper的入口门面。外界使用图片加载请用此类。
 * GlideWrapper会根据用户的需要调用底层实现类的相应方法
 */
object GlideWrapper {
    /**
     * This stays unset if ProviderLoader finds no implementation, so the first forwarding call
     * would then throw UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider: GlideWrapperProvider

    init {
        initProvider()
    }

    /**
     * 加载底层实现，有多个时使用最后一个
     */
    private fun initProvider() {
        // Each loaded provider overwrites the one before it, so with providers A then B, B is
        // kept. The order comes from ProviderLoader.
        ProviderLoader.load(GlideWrapperProvider::class.java).forEach { provider ->
            sBaseProvider = provider
        }
    }

    /**
     * 通过上下文对象开始图片加载
     */
    @JvmStatic
    fun with(context: Context): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(context)
    }


    /**
     * 通过Activity上下文对象开始图片加载
     */
    @JvmStatic
    fun with(activity: Activity): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(activity)
    }


    /**
     * 通过FragmentActivity上下文对象开始图片加载
     */
    @JvmStatic
    fun with(activity: FragmentActivity): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(activity)
    }


    /**
     * 通过androidx-Fragment上下文对象开始图片加载
     */
    @JvmStatic
    fun with(xFragment: Fragment): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(xFragment)
    }

    /**
     * 通过fragment 上下文对象开始图片加载
     */
    @JvmStatic
    fun with(fragment: android.app.Fragment): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(fragment)
    }


    /**
     * 通过View上下文对象开始图片加载
     */
    @JvmStatic
    fun with(view: View): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(view)
    }

    internal fun <R> into(builder: RequestWrapperBuilder<R>, imageView: ImageView) {
        sBaseProvider.into(builder, imageView)
    }

    internal fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.into(builder, targetWrapper)
    }

    internal fun <R> preload(builder: RequestWrapperBuilder<R>) {
        sBaseProvider.preload(builder)
    }

    internal fun pauseRequests(builder: GlideWrapperBuilder) {
        sBaseProvider.pauseRequests(builder)
    }

    internal fun resumeRequests(builder: GlideWrapperBuilder) {
        sBaseProvider.resumeRequests(builder)
    }
}
