/*
 * Opens the scan screen from a fragment, passing extras that mark it as a normal QR scan, supply
 * the prompt text and carry the caller's type. It starts the screen through the fragment, so the
 * result returns to that fragment's onActivityResult under REQUEST_CODE_SCAN_QR.
 */
package com.didi.sdk.foundation.qrscan.zxing.h5

import android.content.Intent
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.qrscan.CaptureActivity
import com.didi.sdk.foundation.qrscan.R

/**
 * 二维码扫码入口类
 */
object QrCodeHelper {
    /**
     * 扫码 请求码
     */
    const val REQUEST_CODE_SCAN_QR = 130

    const val REQ_TAKE_QRCODE = 131

    /**
     * 暴露二维码扫码的静态调用
     *
     * @param fragment fragment实例
     * @param type     二维码使用类型
     */
    @JvmStatic
    fun startNormalQrActivity(fragment: Fragment?, type: Int = 0) {
        // A null fragment makes the call a no-op.
        fragment ?: return
        val activity = fragment.activity
        // A fragment that is not attached has no activity, and then nothing is launched, because
        // the intent target and the prompt string both need that context.
        if (activity != null) {
            val intent = Intent()
            intent.setClass(activity, CaptureActivity::class.java)
            intent.putExtra("scan_type", 1) //Qr 正常的二维码扫码
            intent.putExtra("scan_msg", activity.getString(R.string.driver_sdk_scan_qr_code))
            intent.putExtra("qr_type", type)
            // Starting through the fragment rather than the activity sends the result to the
            // fragment, matched by request code 130.
            fragment.startActivityForResult(intent, REQUEST_CODE_SCAN_QR)
        }
    }
}
