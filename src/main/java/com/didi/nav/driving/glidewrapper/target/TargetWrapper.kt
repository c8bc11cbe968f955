package com.didi.nav.driving.glidewrapper.target

import android.graphics.drawable.Drawable

/**
 * 自定义加载目标，避免直接和glide的Target打交道；宽高缺省为原图大小
 */
abstract class TargetWrapper<R> @JvmOverloads constructor(
    val width: Int = SIZE_ORIGINAL,
    val height: Int = SIZE_ORIGINAL
) {

    abstract fun onResourceReady(resource: R)

    open fun onLoadStarted(placeholder: Drawable?) {}

    open fun onLoadFailed(errorDrawable: Drawable?) {}

    open fun onLoadCleared(placeholder: Drawable?) {}

    companion object {
        const val SIZE_ORIGINAL = Int.MIN_VALUE
    }
}
