package com.didi.nav.driving.glidewrapper.exception

/**
 * 图片加载失败的原因，包装底层实现的异常。
 */
class GlideWrapperException(message: String?, cause: Throwable?) : Exception(message, cause)
