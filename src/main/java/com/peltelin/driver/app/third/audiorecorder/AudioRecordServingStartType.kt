/*
 * Source-retained StringDef that limits an annotated String to the six start-trigger constants
 * declared in its companion, so lint can flag other literals at call sites. Each constant names
 * the event that may trigger a start of recording.
 */
package com.peltelin.driver.app.third.audiorecorder

import androidx.annotation.StringDef

/**
 * 开始录音的时机
 */
@Retention(AnnotationRetention.SOURCE) // 编译时注解
@StringDef(
    AudioRecordServingStartType.TYPE_RECORD_DURATION_CHANGE,
    AudioRecordServingStartType.TYPE_EXTEND_RECORD_DURATION_CHANGE,
    AudioRecordServingStartType.TYPE_COUNT_DOWN_FINISH,
    AudioRecordServingStartType.TYPE_ORDER_STATUS_CHANGE,
    AudioRecordServingStartType.TYPE_RECORD_FLAG_CHANGE,
    AudioRecordServingStartType.TYPE_RECORD_CACHE_INIT
)
/**
 * With SOURCE retention the annotation is not kept after compilation, so it has no runtime effect.
 */
annotation class AudioRecordServingStartType {
    companion object {
        //RecordDuration初始化
        const val TYPE_RECORD_DURATION_CHANGE = "type_record_duration_change"
        // ExtendRecordDuration初始化
        const val TYPE_EXTEND_RECORD_DURATION_CHANGE = "type_extend_record_duration_change"
        // CountDown结束
        const val TYPE_COUNT_DOWN_FINISH = "type_count_down_finish"
        // RecordCache初始化
        const val TYPE_RECORD_CACHE_INIT = "type_record_cache_init"
        // RecordFlg变化
        const val TYPE_RECORD_FLAG_CHANGE = "type_record_flag_change"
        // 服务订单状态变化
        const val TYPE_ORDER_STATUS_CHANGE = "type_order_status_change"
    }
}
