package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi

class RecordConfigLoadCallback : AudioRecorderInitHelper.LoadRecordConfigCallback {
    private var application: Application

    constructor(application: Application) {
        this.application = application
    }

    /**
     * Cached recording starts only after the store and the record API have both been initialised
     * with this config.
     */
    override fun onSucceed(recordConfig: AudioRecorderInitHelper.BizAudioRecordConfig) {
        AudioRecorderBizStore.init(recordConfig.bizKey, recordConfig.bizValue)
        AudioRecordApi.getInstance().init(recordConfig, AudioRecordConfigService(recordConfig, application))
        AudioRecordServingCacheManager.startRecord(AudioRecordServingStartType.TYPE_RECORD_CACHE_INIT)
    }
}
