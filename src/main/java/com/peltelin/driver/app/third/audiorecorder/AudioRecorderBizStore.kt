package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory

/**
 * 录音业务标识的本地存储（KV 存储）
 */
object AudioRecorderBizStore {

    const val STORAGE_NAME = "hh_audio_recorder_biz"

    private val storage: KVStorageServiceProvider.KVStorage by lazy { KVStorageFactory().create(STORAGE_NAME) }

    @JvmStatic
    fun init(bizKey: String, bizValue: String) {
        storage.putString(bizKey, bizValue)
    }

    @JvmStatic
    fun get(bizKey: String): String? = storage.getString(bizKey, null)
}
