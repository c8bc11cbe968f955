package com.peltelin.driver.smartcall

import android.content.Context
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.ICallIngInterface
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.R

/**
 * 来电提醒：以悬浮窗展示安全来电的标题与内容，司机接听或拒接后移除，并以该状态结束
 */
class SmartCallReminderView(private val context: Context, private val entity: SecurityCallEntity) : ICallIngInterface {

    override fun show(onEnd: (status: Int) -> Unit) {
        ThreadUtils.postToMain {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val view = LayoutInflater.from(context).inflate(R.layout.hh_smartcall_layout_reminder, null)
            view.findViewById<TextView>(R.id.smartCallTitleView).text = entity.title
            view.findViewById<TextView>(R.id.smartCallContentView).text = entity.content
            val end = { status: CallStatus.Status ->
                windowManager.removeView(view)
                onEnd(status.code())
            }
            view.findViewById<View>(R.id.smartCallAnswerView).setOnClickListener { end(CallStatus.Status.ANSWERED) }
            view.findViewById<View>(R.id.smartCallRejectView).setOnClickListener { end(CallStatus.Status.REJECTED) }
            windowManager.addView(view, WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            ))
        }
    }
}
