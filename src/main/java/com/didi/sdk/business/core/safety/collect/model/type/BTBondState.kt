/*
 * Marks annotated parameters, fields and functions as returning one of the three Bluetooth
 * bond-state integers below. With source retention, lint checks this while code is written, and
 * the annotation is gone at run time.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Description：定义蓝牙配对状态 0：未配对 1：配对完成 2：正在配对
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@IntDef(BTBondState.UN_BONDED, BTBondState.BONDED, BTBondState.BONDING)
annotation class BTBondState{
    companion object{
        const val UN_BONDED = 0
        const val BONDED = 1
        const val BONDING = 2
    }
}
