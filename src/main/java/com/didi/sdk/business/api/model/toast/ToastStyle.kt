/*
 * Source-retained annotation for Int toast style values, whose constants are KF and HH.
 */
package com.didi.sdk.business.api.model.toast

@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER
)
@Retention(AnnotationRetention.SOURCE)
annotation class ToastStyle {
    companion object {
        const val KF = 1

        const val HH = 2
    }
}
