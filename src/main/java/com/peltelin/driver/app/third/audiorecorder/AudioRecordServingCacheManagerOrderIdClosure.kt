/*
 * Function object that maps a cached serving record to its order's mOrderId.
 */
package com.peltelin.driver.app.third.audiorecorder

/**
 * 取缓存记录的订单号
 */
internal object AudioRecordServingCacheManagerOrderIdClosure : (ServingRecordCacheModel) -> (CharSequence) {
    override fun invoke(record: ServingRecordCacheModel): CharSequence {
        return record.orderInfo.mOrderId
    }
}
