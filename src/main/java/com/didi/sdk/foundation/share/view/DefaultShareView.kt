package com.didi.sdk.foundation.share.view

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.callback.ICallback
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform

/**
 * 默认分享面板：列出分享渠道，选中后交给分享 SDK
 */
open class DefaultShareView : ICallback.IShareViewCallback {

    override fun showShareView(activity: FragmentActivity?, shareInfo: ShareInfo?, listener: ICallback.OnPlatformChosen?) {
        activity ?: return
        val platforms = shareInfo?.platforms?.takeIf { it.isNotEmpty() } ?: SharePlatform.values().toList()
        AlertDialog.Builder(activity)
            .setItems(platforms.map { it.platformName() }.toTypedArray()) { _, which ->
                onPlatformClick(shareInfo, platforms[which])
                listener?.onChosen(platforms[which])
            }
            .setOnCancelListener { onCancel(shareInfo) }
            .show()
        onShow(shareInfo)
    }

    protected open fun onShow(shareInfo: ShareInfo?) {
    }

    protected open fun onPlatformClick(shareInfo: ShareInfo?, platform: SharePlatform) {
    }

    protected open fun onCancel(shareInfo: ShareInfo?) {
    }
}
