package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didichuxing.security.safecollector.SecurityInfoCollector

class AudioRecordConfigService : AudioRecordServiceConfig {
    private var bizManagers: AudioRecorderInitHelper.BizAudioRecordBizManagers
    private var application: Application

    constructor(recordConfig: AudioRecorderInitHelper.BizAudioRecordConfig, application: Application) {
        // The biz managers are built once from this config, and every getBizManagers call returns
        // the same instance.
        this.bizManagers = AudioRecorderInitHelper.BizAudioRecordBizManagers(recordConfig)
        this.application = application
    }

    override fun getAppContext(): Context {
        return application
    }

    override fun isDebuggable(): Boolean {
        return SecurityInfoCollector.isDebuggable(application)
    }

    override fun getTopActivity(): FragmentActivity? {
        // Returns null when the top activity is not a FragmentActivity.
        return ActivityTracker.getInstance().getTopActivity() as? FragmentActivity
    }

    override fun getBizManagers(): AudioRecordServiceConfig.AudioRecordBizManagers {
        return bizManagers
    }
}
