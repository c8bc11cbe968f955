/*
 * Source-retained annotation whose companion constants OTHER, NORMAL and FAIL_DIALOG give the
 * integer values an annotated element takes.
 */
package com.didi.sdk.business.core.modesettings.api.model

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER , AnnotationTarget.FIELD , AnnotationTarget.FUNCTION)
annotation class ModeOpenSource() {
    companion object{
        const val OTHER = 0
        const val NORMAL = 1
        const val FAIL_DIALOG = 2
    }
}
