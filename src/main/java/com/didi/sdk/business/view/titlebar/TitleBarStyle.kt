/*
 * Declares a source-only annotation for parameters, fields and functions, with two integer
 * constants, 1 and 2, in its companion.
 */
package com.didi.sdk.business.view.titlebar

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
/**
 * Dropped after compilation, so it is not visible at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class TitleBarStyle {

    companion object {
        const val KF: Int = 1
        const val HH: Int = 2
    }
}
