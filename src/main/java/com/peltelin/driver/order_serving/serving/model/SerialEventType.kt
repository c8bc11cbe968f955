/*
 * Source-retained marker annotation for parameters, fields and functions that hold a serial event
 * code. Its companion defines the values 1, 2 and 3. With SOURCE retention it is gone after
 * compilation, and nothing in the annotation itself checks that a value is one of these constants.
 */
package com.peltelin.driver.order_serving.serving.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class SerialEventType {
    companion object {
        /**
         * 接送
         */
        const val SERIVING = 1

        const val SERIAL_PULLING_FINISH = 2

        /**
         * 抢单失败
         */
        const val SERIAL_GRAB_FAIL = 3

    }
}
