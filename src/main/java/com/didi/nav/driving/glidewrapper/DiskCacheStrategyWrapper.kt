/*
 * Defines a source-only int annotation that limits the functions, fields and parameters it marks
 * to the six disk cache strategy constants in its companion object.
 */
package com.didi.nav.driving.glidewrapper

import androidx.annotation.IntDef

/**
 * 磁盘缓存策略的取值
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@IntDef(
        DiskCacheStrategyWrapper.NONE,
        DiskCacheStrategyWrapper.AUTOMATIC,
        DiskCacheStrategyWrapper.ALL,
        DiskCacheStrategyWrapper.DATA,
        DiskCacheStrategyWrapper.RESOURCE,
        DiskCacheStrategyWrapper.DEFAULT)
/**
 * The annotation is dropped at compile time, so callers still pass plain Int values and only lint
 * checks them.
 */
annotation class DiskCacheStrategyWrapper {
    companion object {
        const val NONE = 4

        const val AUTOMATIC = 1

        const val ALL = 0

        const val DATA = 2

        const val RESOURCE = 5

        const val DEFAULT = 3
    }
}
