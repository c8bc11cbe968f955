/*
 * Declares a marker annotation for value parameters, fields and functions, with three integer kind
 * constants in its companion object.
 */
package com.didi.sdk.business.core.assistantwindow.substate

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
)
annotation class SubStateMetadata {

    companion object {

        const val UNKNOWN_KIND = -1

        const val NONE_KIND = 0

        const val DEFAULT_KIND = 1
    }
}
