/*
 * Tags integers expected to equal one of the companion constants.
 */
package com.didi.sdk.business.api.model

/**
 * Source retention drops the tag after compiling, so reflection cannot see it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class PayTheme {

    companion object {
        const val HH = 1
        const val KF = 2
    }
}
