/*
 * Limits annotated values to the Bluetooth or WiFi collection type, and lint checks this only in
 * source.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Description：定义采集类型 蓝牙和WiFi
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@IntDef(CollectType.BLUETOOTH, CollectType.WIFI)
annotation class CollectType{
    companion object{
        /**
         * Each value is its own bit, so both together give 0b11 = 3. This IntDef has no flag=true,
         * so lint accepts only a single constant.
         */
        const val BLUETOOTH = 0b01
        const val WIFI = 0b10
    }
}
