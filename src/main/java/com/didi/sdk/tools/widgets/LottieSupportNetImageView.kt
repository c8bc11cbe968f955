package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * 播放网络动画的 [NetImageView]。动画资源按图片加载（Glide 支持的 GIF / WebP 动图）；
 * 本工程没有 Lottie 库，Lottie json 动画不能播放
 */
open class LottieSupportNetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetImageView(context, attrs, defStyleAttr) {

    fun setAnimUrl(url: String?) {
        loadImage(url)
    }
}
