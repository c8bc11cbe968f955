package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * 加载网络图片的 ImageView，交给 [ImageLoader]
 */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun loadImage(url: String?) {
        ImageLoader.display(this, url)
    }

    fun displayImage(url: String?) {
        loadImage(url)
    }

    fun setImageUrl(url: String?) {
        loadImage(url)
    }

    /**
     * 加载图片并回调结果
     */
    fun load(url: String?, callback: ImageLoader.DisplayCallback? = null) {
        ImageLoader.display(this, url, callback = callback)
    }
}
