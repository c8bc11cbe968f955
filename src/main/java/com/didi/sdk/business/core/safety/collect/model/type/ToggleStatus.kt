/*
 * Limits annotated parameters, fields and return values to closed, open or unknown. The retention
 * is source-only, so the check happens through lint and not at run time.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Description：定义开关状态 0:关闭 1：打开 2：未知
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@IntDef(ToggleStatus.CLOSE, ToggleStatus.OPEN, ToggleStatus.UNKNOWN)
annotation class ToggleStatus{
    companion object{
        const val CLOSE = 0
        const val OPEN = 1
        /**
         * UNKNOWN is its own value, 2, so it stays distinct from CLOSE (0).
         */
        const val UNKNOWN = 2
    }
}
