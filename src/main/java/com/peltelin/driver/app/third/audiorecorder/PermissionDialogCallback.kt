package com.peltelin.driver.app.third.audiorecorder

import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

class PermissionDialogCallback(private val dialogFragment: DialogFragment) : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog {
    override fun dismiss() {
        // Allowing state loss lets dismiss run even after the host activity has saved its state.
        dialogFragment.dismissAllowingStateLoss()
    }
}
