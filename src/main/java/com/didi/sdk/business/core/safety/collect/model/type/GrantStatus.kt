/*
 * Limits annotated parameters, fields and return values to the three permission-grant states
 * below. The retention is source-only, so lint checks callers and nothing is kept at run time.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Description：定义权限授权状态 0：拒绝授权 1：同意授权 2：未知
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@IntDef(GrantStatus.DENIED, GrantStatus.GRANTED, GrantStatus.UNKNOWN)
annotation class GrantStatus{
    companion object{
        const val DENIED = 0
        const val GRANTED = 1
        /**
         * UNKNOWN is 2 and sits apart from DENIED and GRANTED.
         */
        const val UNKNOWN = 2
    }
}
