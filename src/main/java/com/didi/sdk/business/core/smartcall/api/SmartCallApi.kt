package com.didi.sdk.business.core.smartcall.api

import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.SmartCall

/**
 * Handles one security call at a time: shows the app's reminder view (from [SmartCall]'s config) and reports
 * the call's states through the config's uploader.
 */
class SmartCallApi private constructor() {

    @Volatile
    private var processing = false

    val isProcessing: Boolean
        get() = processing

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    fun handleSecurityCall(entity: SecurityCallEntity) {
        val view = SmartCall.getInstance().getSmartCallView()?.createSmartCallView(entity)
        if (view == null) {
            setProcessing(false)
            return
        }
        val uploader = SmartCall.getInstance().getUploadCallStatus()
        uploader?.uploadCallStatus(entity.phoneId, entity.phoneType, CallStatus.Status.SHOWN.code(), entity.oid)
        view.show { status ->
            uploader?.uploadCallStatus(entity.phoneId, entity.phoneType, status, entity.oid)
            setProcessing(false)
        }
    }

    companion object {
        private val INSTANCE = SmartCallApi()

        @JvmStatic
        fun instance(): SmartCallApi = INSTANCE
    }
}
