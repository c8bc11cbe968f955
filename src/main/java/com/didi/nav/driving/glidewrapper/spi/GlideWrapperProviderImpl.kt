package com.didi.nav.driving.glidewrapper.spi

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.didi.nav.driving.glidewrapper.DiskCacheStrategyWrapper
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation
import com.didi.nav.driving.glidewrapper.transformation.TransformStrategy
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * GlideWrapper 的底层实现：把 [RequestWrapperBuilder] 的各项设置换成 Glide 的请求。
 */
@ServiceProvider(GlideWrapperProvider::class)
class GlideWrapperProviderImpl : GlideWrapperProvider {

    override fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        val request = build(builder) ?: return
        request.into(object : CustomTarget<R>(targetWrapper.width, targetWrapper.height) {
            override fun onLoadStarted(placeholder: Drawable?) {
                targetWrapper.onLoadStarted(placeholder)
            }

            override fun onResourceReady(resource: R & Any, transition: Transition<in R>?) {
                targetWrapper.onResourceReady(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                targetWrapper.onLoadFailed(errorDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                targetWrapper.onLoadCleared(placeholder)
            }
        })
    }

    override fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView) {
        build(requestBuilder)?.into(imageView)
    }

    override fun <R> preload(builder: RequestWrapperBuilder<R>) {
        val request = build(builder) ?: return
        if (builder.preloadWidth > 0 && builder.preloadHeight > 0) {
            request.preload(builder.preloadWidth, builder.preloadHeight)
        } else {
            request.preload()
        }
    }

    override fun pauseRequests(builder: GlideWrapperBuilder) {
        manager(builder.view, builder.xFragment, builder.fragmentActivity, builder.fragment, builder.activity,
                builder.context)?.pauseRequests()
    }

    override fun resumeRequests(builder: GlideWrapperBuilder) {
        manager(builder.view, builder.xFragment, builder.fragmentActivity, builder.fragment, builder.activity,
                builder.context)?.resumeRequests()
    }

    @Suppress("DEPRECATION")
    private fun manager(view: android.view.View?, xFragment: androidx.fragment.app.Fragment?,
                        fragmentActivity: androidx.fragment.app.FragmentActivity?, fragment: android.app.Fragment?,
                        activity: android.app.Activity?, context: android.content.Context?): RequestManager? = when {
        view != null -> Glide.with(view)
        xFragment != null -> Glide.with(xFragment)
        fragmentActivity != null -> Glide.with(fragmentActivity)
        fragment?.activity != null -> Glide.with(fragment.activity!!)
        activity != null -> Glide.with(activity)
        context != null -> Glide.with(context)
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> build(builder: RequestWrapperBuilder<R>): RequestBuilder<R>? {
        val manager = manager(builder.view, builder.xFragment, builder.fragmentActivity, builder.fragment,
                builder.activity, builder.context) ?: return null
        var request = when (builder.mdDecoDeType) {
            RequestWrapperBuilder.AS_BITMAP -> manager.asBitmap()
            RequestWrapperBuilder.AS_FILE -> manager.asFile()
            RequestWrapperBuilder.AS_GIF -> manager.asGif()
            else -> manager.asDrawable()
        } as RequestBuilder<R>
        request = request.load(builder.url)
        if (builder.placeHolderResId != -1) request = request.placeholder(builder.placeHolderResId)
        if (builder.errResId != -1) request = request.error(builder.errResId)
        request = when (builder.downsampleStrategy) {
            1 -> request.centerCrop()
            2 -> request.centerInside()
            3 -> request.optionalFitCenter()
            4, 9 -> request.circleCrop()
            5 -> request.fitCenter()
            else -> request
        }
        val disk = when (builder.diskCacheStrategy) {
            DiskCacheStrategyWrapper.NONE -> DiskCacheStrategy.NONE
            DiskCacheStrategyWrapper.ALL -> DiskCacheStrategy.ALL
            DiskCacheStrategyWrapper.DATA -> DiskCacheStrategy.DATA
            DiskCacheStrategyWrapper.RESOURCE -> DiskCacheStrategy.RESOURCE
            else -> DiskCacheStrategy.AUTOMATIC
        }
        request = request.diskCacheStrategy(disk).skipMemoryCache(builder.isSkipMemory)
        val transformations = ArrayList<Transformation<Bitmap>>()
        builder.transformations?.forEach { wrapper ->
            when (wrapper.type) {
                TransformStrategy.CENTER_CROP, TransformStrategy.OPTIONAL_CENTER_CROP -> transformations.add(CenterCrop())
                TransformStrategy.CENTER_INSIDE, TransformStrategy.OPTIONAL_CENTER_INSIDE -> transformations.add(CenterInside())
                TransformStrategy.CIRCLE_CROP, TransformStrategy.CIRCLE_SHAPE,
                TransformStrategy.OPTIONAL_CIRCLE_CROP -> transformations.add(CircleCrop())
                TransformStrategy.FIT_CENTER, TransformStrategy.OPTIONAL_FIT_CENTER -> transformations.add(FitCenter())
            }
            if (wrapper is RoundRectTransformation && wrapper.radius > 0) {
                transformations.add(RoundedCorners(wrapper.radius))
            }
        }
        if (transformations.isNotEmpty()) {
            request = request.transform(*transformations.toTypedArray())
        }
        if (builder.overrideWidth > 0 && builder.overrideHeight > 0) {
            request = request.override(builder.overrideWidth, builder.overrideHeight)
        }
        val listener = builder.listener
        if (listener != null) {
            request = request.listener(object : RequestListener<R> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
                    return listener.onLoadFailed(GlideWrapperException(e?.message, e), model, isFirstResource)
                }

                override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource,
                                             isFirstResource: Boolean): Boolean {
                    return listener.onResourceReady(resource, model, isFirstResource)
                }
            })
        }
        return request
    }
}
