/*
 * Gathers the options for one image request through chained setters, each storing a single value
 * in a property that only this class can write, and returns the same builder. The terminal calls
 * preload() and into() pass the builder itself, not a copy, to GlideWrapper, which reads the
 * stored fields from there. The six host references (context, activity, both fragment kinds, view)
 * are set only by the second constructor and are cleared together by releaseAllContext.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper

/**
 * R is the result type shared by the listener and by TargetWrapper in into, so both must agree on
 * it.
 */
class RequestWrapperBuilder<R> {

    var context: Context? = null
        private set

    var activity: Activity? = null
        private set

    var fragmentActivity: FragmentActivity? = null
        private set

    var xFragment: Fragment? = null
        private set

    var fragment: android.app.Fragment? = null
        private set

    var view: View? = null
        private set

    var url: String? = null
        private set

    var listener: RequestWrapperListener<R>? = null
        private set

    /**
     * The default of 0 equals AS_BITMAP, so a builder with no asX call decodes as a bitmap.
     */
    @DecodeType
    var mdDecoDeType: Int = 0
        private set

    /**
     * Here and in errResId, overrideWidth/Height and preloadWidth/Height, -1 marks a value that
     * was never set.
     */
    var placeHolderResId: Int = -1
        private set

    var errResId: Int = -1
        private set

    var transformations: Array<out BitmapTransformationWrapper>? = null
        private set

    var overrideWidth: Int = -1
        private set

    var overrideHeight: Int = -1
        private set

    var isPreload: Boolean = false
        private set

    var preloadWidth: Int = -1
        private set

    var preloadHeight: Int = -1
        private set

    /**
     * Only the two-argument circleCrop writes borderWidth and borderColor; other modes leave
     * whatever they held before.
     */
    var borderWidth: Float = 0f
        private set

    var borderColor: Int = 0
        private set

    // Transformation mode code set by centerCrop/centerInside/circleCrop/fitCenter/optionalFitCenter; -1 means none
    var downsampleStrategy: Int = -1
        private set

    /**
     * The code given to diskCacheStrategy() is stored unchanged, and 0 is used when it is never
     * called.
     */
    var diskCacheStrategy: Int = 0
        private set

    var isSkipMemory: Boolean = false
        private set

    constructor()

    constructor(context: Context?, activity: Activity?,
                fragmentActivity: FragmentActivity?,
                xFragment: Fragment?,
                fragment: android.app.Fragment?,
                view: View?) {
        this.context = context
        this.activity = activity
        this.fragmentActivity = fragmentActivity
        this.xFragment = xFragment
        this.fragment = fragment
        this.view = view
    }

    /**
     * Each asX call only overwrites mdDecoDeType, so the last one wins: asGif().asFile() leaves 2.
     */
    fun asBitmap(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_BITMAP
        return this
    }

    fun asDrawable(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_DRAWABLE
        return this
    }

    fun asFile(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_FILE
        return this
    }

    fun asGif(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_GIF
        return this
    }

    fun load(url: String?): RequestWrapperBuilder<R> {
        this.url = url
        return this
    }

    fun placeholder(resourceId: Int): RequestWrapperBuilder<R> {
        placeHolderResId = resourceId
        return this
    }

    fun error(resourceId: Int): RequestWrapperBuilder<R> {
        errResId = resourceId
        return this
    }

    /**
     * All mode calls write the same field, so only the last one counts: centerCrop().fitCenter()
     * leaves 5.
     */
    fun centerCrop(): RequestWrapperBuilder<R> {
        downsampleStrategy = 1
        return this
    }

    fun centerInside(): RequestWrapperBuilder<R> {
        downsampleStrategy = 2
        return this
    }

    fun circleCrop(): RequestWrapperBuilder<R> {
        downsampleStrategy = 4
        return this
    }

    /**
     * Uses its own code, 9, rather than 4, so the border values can be told apart from a plain
     * circle crop.
     */
    fun circleCrop(borderWidth: Float, borderColor: Int): RequestWrapperBuilder<R> {
        downsampleStrategy = 9
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        return this
    }

    fun fitCenter(): RequestWrapperBuilder<R> {
        downsampleStrategy = 5
        return this
    }

    fun optionalFitCenter(): RequestWrapperBuilder<R> {
        downsampleStrategy = 3
        return this
    }

    fun diskCacheStrategy(diskCacheStrategy: Int): RequestWrapperBuilder<R> {
        this.diskCacheStrategy = diskCacheStrategy
        return this
    }

    fun skipMemoryCache(isSkip: Boolean): RequestWrapperBuilder<R> {
        isSkipMemory = isSkip
        return this
    }

    fun listener(listener: RequestWrapperListener<R>?): RequestWrapperBuilder<R> {
        this.listener = listener
        return this
    }

    /**
     * The vararg array is stored as given; calling transform() with no arguments stores an empty
     * array, not null.
     */
    fun transform(vararg transformationWrapper: BitmapTransformationWrapper): RequestWrapperBuilder<R> {
        transformations = transformationWrapper
        return this
    }

    /**
     * A single size sets both sides, so override(100) gives 100 by 100.
     */
    fun override(size: Int): RequestWrapperBuilder<R> {
        overrideWidth = size
        overrideHeight = size
        return this
    }

    fun override(width: Int, height: Int): RequestWrapperBuilder<R> {
        overrideWidth = width
        overrideHeight = height
        return this
    }

    /**
     * Without sizes, preloadWidth and preloadHeight keep any earlier values, or -1 if never set.
     */
    fun preload() {
        isPreload = true
        GlideWrapper.preload(this)
    }

    fun preload(width: Int, height: Int) {
        isPreload = true
        preloadWidth = width
        preloadHeight = height
        GlideWrapper.preload(this)
    }

    /**
     * Hands this builder, with all options set so far, to GlideWrapper for display in the view.
     */
    fun into(imageView: ImageView) {
        GlideWrapper.into<R>(this, imageView)
    }

    fun into(targetWrapper: TargetWrapper<R>) {
        GlideWrapper.into<R>(this, targetWrapper)
    }

    /*
    * 释放所有的context
    * */
    fun releaseAllContext() {
        // Only the host references are cleared; url, listener and all other options stay as they
        // were.
        context = null
        activity = null
        fragmentActivity = null
        xFragment = null
        fragment = null
        view = null
    }

    /**
     * SOURCE retention means the annotation is dropped after compiling, so any Int can still be
     * assigned to mdDecoDeType.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.TYPE_PARAMETER
    )
    annotation class DecodeType

    companion object {
        /**
         * These four codes are the values that the asX calls store in mdDecoDeType.
         */
        const val AS_BITMAP = 0
        const val AS_DRAWABLE = 1
        const val AS_FILE = 2
        const val AS_GIF = 3
    }
}
