package com.didi.nav.driving.glidewrapper

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * 自定义listener，避免直接和glide的listener打交道
 */
interface RequestWrapperListener<R> {

    /**
     * 请求加载资源失败的回调
     */
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean

    /**
     * 请求的资源已经返回以及ready的回调
     */
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
}
