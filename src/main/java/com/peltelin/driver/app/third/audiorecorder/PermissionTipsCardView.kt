package com.peltelin.driver.app.third.audiorecorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

class PermissionTipsCardView : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {

    private var context: Context

    constructor(context: Context) {
        this.context = context
    }

    override fun getView(): View? {
        // Null unless the context is a FragmentActivity whose decor view is a FrameLayout.
        val root = (context as? FragmentActivity)?.window?.decorView as? FrameLayout
        return root?.run {
            // Reuses a card already in the decor view, so repeated calls don't stack copies;
            // otherwise inflates one attached to it.
            return findViewById<View>(R.id.permissionTips) ?: run {
                LayoutInflater
                    .from(this@PermissionTipsCardView.context)
                    .inflate(R.layout.hh_layout_permission_tips_card, root, true)
                    .findViewById<View>(R.id.permissionTips)
            }
        }
    }

    // The tips card shows no title, so the value is ignored.
    override fun setTitle(title: String?): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
        return this
    }

    override fun setContent(content: String?): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
        // Content is dropped silently when neither the card nor its text view can be found.
        getView()?.run {
            findViewById<KfTextView>(R.id.permissionTipsContentView)
        }?.run {
            text = content
        }
        return this
    }
}
