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
 * 图片加载的起点：记下发起加载的上下文（Context/Activity/Fragment/View），再按要加载的资源类型生成请求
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

    fun asBitmap(): RequestWrapperBuilder<Bitmap> {
        val builder = newRequest<Bitmap>()
        builder.asBitmap()
        return builder
    }

    fun asDrawable(): RequestWrapperBuilder<Drawable> {
        val builder = newRequest<Drawable>()
        builder.asDrawable()
        return builder
    }

    fun asFile(): RequestWrapperBuilder<File> {
        val builder = newRequest<File>()
        builder.asFile()
        return builder
    }

    fun asGif(): RequestWrapperBuilder<Drawable> {
        val builder = newRequest<Drawable>()
        builder.asGif()
        return builder
    }

    /** 默认按 Drawable 加载 */
    fun load(url: String?): RequestWrapperBuilder<Drawable> {
        return asDrawable().load(url)
    }

    fun pauseRequests() {
        GlideWrapper.pauseRequests(this)
    }

    fun resumeRequests() {
        GlideWrapper.resumeRequests(this)
    }

    private fun <R> newRequest(): RequestWrapperBuilder<R> {
        return RequestWrapperBuilder(context, activity, fragmentActivity, xFragment, fragment, view)
    }
}
