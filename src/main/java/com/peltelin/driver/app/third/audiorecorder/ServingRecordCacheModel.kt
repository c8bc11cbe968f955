/*
 * Serializable cache entry that pairs an order's info with a prolonged recording duration. Both
 * update methods change the entry in place and report whether the tracked value changed, so
 * callers can act only on real changes.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.io.Serializable

class ServingRecordCacheModel(orderInfo: NOrderInfo, prolongedDuration: Long) : Serializable {
    @Volatile
    var orderInfo: NOrderInfo = orderInfo
    @Volatile
    var prolongedDuration: Long = prolongedDuration

    /**
     * 更新Record的必要信息
     * @return flag是否发生变化
     */
    fun updateRecordOrderInfo(info: NOrderInfo): Boolean {
        // Compared before any change, because the updates below can make the two flags equal.
        val changed = orderInfo.recordFlag() != info.recordFlag()
        // With no cached record info, the incoming object is adopted whole; otherwise only its
        // flag is copied.
        if (orderInfo.mRecordInfo == null) orderInfo.mRecordInfo = info.mRecordInfo
        else orderInfo.mRecordInfo?.flag = info.mRecordInfo?.flag
        orderInfo.mStatus = info.mStatus
        return changed
    }

    /**
     * 更新Duration
     * @return duration是否发生变化
     */
    fun updateDuration(duration: Long): Boolean {
        val changed = prolongedDuration != duration
        prolongedDuration = duration
        return changed
    }

}
