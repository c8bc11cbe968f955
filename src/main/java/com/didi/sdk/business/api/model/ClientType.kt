/*
 * Tags integer parameters, fields and functions expected to hold one of the companion constants;
 * nothing enforces this.
 */
package com.didi.sdk.business.api.model

@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class ClientType {

    companion object {
        /**
         * Numbering here starts at zero, not one.
         */
        const val CLIENT_TYPE_HH = 0
        const val CLIENT_TYPE_HXZ = 1
        const val CLIENT_TYPE_KQ = 2
    }
}
