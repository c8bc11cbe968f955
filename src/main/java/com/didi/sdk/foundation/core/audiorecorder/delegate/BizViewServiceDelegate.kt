package com.didi.sdk.foundation.core.audiorecorder.delegate

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 权限弹窗与说明卡片：由业务提供
 */
class BizViewServiceDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService {

    override fun showPermissionDialog(
        activity: FragmentActivity,
        title: String?,
        content: String?,
        onConfirm: Runnable?
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? = supplier()?.showPermissionDialog(activity, title, content, onConfirm)

    override fun createPermissionFloatCardView(activity: FragmentActivity): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView? =
        supplier()?.createPermissionFloatCardView(activity)
}
