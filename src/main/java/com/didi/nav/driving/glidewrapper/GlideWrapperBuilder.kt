package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * 图片加载请求的起点：记住发起加载的上下文（Context、Activity、Fragment 或 View），再选定要解码成的类型，
 * 得到 [RequestWrapperBuilder]。
 */
class GlideWrapperBuilder {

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

    fun with(context: Context): GlideWrapperBuilder {
        this.context = context
        return this
    }

    fun with(activity: Activity): GlideWrapperBuilder {
        this.activity = activity
        return this
    }

    fun with(activity: FragmentActivity): GlideWrapperBuilder {
        this.fragmentActivity = activity
        return this
    }

    fun with(xFragment: Fragment): GlideWrapperBuilder {
        this.xFragment = xFragment
        return this
    }

    fun with(fragment: android.app.Fragment): GlideWrapperBuilder {
        this.fragment = fragment
        return this
    }

    fun with(view: View): GlideWrapperBuilder {
        this.view = view
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun asBitmap(): RequestWrapperBuilder<Bitmap> = newRequest<Bitmap>().asBitmap() as RequestWrapperBuilder<Bitmap>

    @Suppress("UNCHECKED_CAST")
    fun asDrawable(): RequestWrapperBuilder<Drawable> = newRequest<Drawable>().asDrawable() as RequestWrapperBuilder<Drawable>

    @Suppress("UNCHECKED_CAST")
    fun asFile(): RequestWrapperBuilder<File> = newRequest<File>().asFile() as RequestWrapperBuilder<File>

    @Suppress("UNCHECKED_CAST")
    fun asGif(): RequestWrapperBuilder<Drawable> = newRequest<Drawable>().asGif() as RequestWrapperBuilder<Drawable>

    /** 按 Drawable 加载该地址的图片。 */
    fun load(url: String?): RequestWrapperBuilder<Drawable> = asDrawable().load(url)

    fun pauseRequests() {
        GlideWrapper.pauseRequests(this)
    }

    fun resumeRequests() {
        GlideWrapper.resumeRequests(this)
    }

    private fun <R> newRequest(): RequestWrapperBuilder<R> =
            RequestWrapperBuilder(context, activity, fragmentActivity, xFragment, fragment, view)
}
