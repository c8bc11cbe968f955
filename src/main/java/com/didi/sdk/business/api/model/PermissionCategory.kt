/*
 * Tags integers expected to name one of the five permission categories below; the compiler does
 * not check the value.
 */
package com.didi.sdk.business.api.model

@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class PermissionCategory {

    companion object {
        const val CALENDAR = 1
        const val CAMERA = 2
        const val LOCATION = 3
        const val PHONE_INFO = 4
        const val SDCARD = 5
    }
}
