/*
 * A singleton Runnable that first logs an ESKF stop marker and then asks the native layer to stop
 * VDR.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * Stops the native VDR (ESKF) engine.
 */
internal object VDRLocationPluginEskfStopRunnable : Runnable {
    override fun run() {
        LogHelper.logBamai("ESKF stop")
        JniUtils.stopVDR()
    }
}
