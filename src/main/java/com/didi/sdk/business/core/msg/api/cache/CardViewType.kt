/*
 * Declares a runtime-retained IntDef annotation that limits annotated ints to four card view-type
 * constants, numbered 0 to 3, so lint can flag other values.
 */
package com.didi.sdk.business.core.msg.api.cache

import androidx.annotation.IntDef

/**
 * 卡片视图类型注解
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
        CardViewType.HOLDER_TYPE_TEXT,
        CardViewType.HOLDER_TYPE_SERVICE_NOTICE,
        CardViewType.HOLDER_TYPE_BROADCAST,
        CardViewType.HOLDER_TYPE_PIC
)
annotation class CardViewType {

    companion object {
        const val HOLDER_TYPE_TEXT = 0

        const val HOLDER_TYPE_SERVICE_NOTICE = 1

        const val HOLDER_TYPE_BROADCAST = 2

        const val HOLDER_TYPE_PIC = 3
    }
}
