package com.didi.sdk.tools.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.utils.ThreadUtils

/**
 * 图片加载（Glide）：占位图、失败图、形状、渐显动画、结果回调
 */
object ImageLoader {

    /**
     * 图片形状
     */
    enum class Shape {
        /** 原图 */
        NORMAL,

        /** 圆形裁剪 */
        CIRCLE
    }

    /**
     * 加载结果回调；返回 true 表示回调方已处理，不再把结果设置到 View 上
     */
    interface Callback {
        fun onLoadFail(): Boolean

        fun onLoadSucceed(drawable: Drawable?): Boolean
    }

    /**
     * 显示到 View 的结果回调
     */
    interface DisplayCallback : Callback

    /**
     * 加载 url 到 view。可在任意线程调用，实际加载在主线程发起
     *
     * @param placeHolder 占位图资源，0 表示无
     * @param errorHolder 失败图资源，0 表示无
     */
    @JvmStatic
    @JvmOverloads
    fun display(
        view: ImageView,
        url: String?,
        placeHolder: Int = 0,
        errorHolder: Int = 0,
        shape: Shape = Shape.NORMAL,
        useFadeAnim: Boolean = false,
        callback: Callback? = null
    ) {
        ThreadUtils.postToMain(Runnable {
            if (isDestroyed(view.context)) {
                return@Runnable
            }
            var builder: RequestBuilder<Drawable> = Glide.with(view).load(url)
            if (placeHolder != 0) {
                builder = builder.placeholder(placeHolder)
            }
            if (errorHolder != 0) {
                builder = builder.error(errorHolder)
            }
            if (shape == Shape.CIRCLE) {
                builder = builder.circleCrop()
            }
            if (useFadeAnim) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade())
            }
            if (callback != null) {
                builder = builder.listener(CallbackListener(callback))
            }
            builder.into(view)
        })
    }

    /**
     * 取消 view 上的加载
     */
    @JvmStatic
    fun clear(view: ImageView) {
        if (!isDestroyed(view.context)) {
            Glide.with(view).clear(view)
        }
    }

    private fun isDestroyed(context: Context?): Boolean {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx.isFinishing || ctx.isDestroyed
            }
            ctx = ctx.baseContext
        }
        return false
    }

    private class CallbackListener(private val callback: Callback) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = callback.onLoadFail()

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = callback.onLoadSucceed(resource)
    }
}
