package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.KvStoreFactory

/**
 * 服务中订单的本地记录：在线订单 oid（多个以“,”分割）、唤醒单 travelId、最后一次存活的本地时间（秒）。
 * 进程被杀后，下次启动时据此上报。
 */
object RecoverReportStorage {
    private const val STORE_NAME = "serving_recover_report"
    private const val KEY_OIDS = "oids"
    private const val KEY_TRAVEL_ID = "travel_id"
    private const val KEY_LAST_TIME = "last_time"

    private val store get() = KvStoreFactory.getInstance().getStore(STORE_NAME)

    @JvmStatic
    fun getOids(): String = store.getString(KEY_OIDS, "") ?: ""

    @JvmStatic
    fun setOids(oids: String) = store.putString(KEY_OIDS, oids)

    @JvmStatic
    fun getTravelId(): String = store.getString(KEY_TRAVEL_ID, "") ?: ""

    @JvmStatic
    fun setTravelId(travelId: String?) = store.putString(KEY_TRAVEL_ID, travelId ?: "")

    /** 上个周期最后一次记录的本地时间，即被杀的大致时间 */
    @JvmStatic
    fun getLastKillTimestamp(): Long = store.getLong(KEY_LAST_TIME, 0L)

    @JvmStatic
    fun setLastTime(time: Long) = store.putLong(KEY_LAST_TIME, time)
}
