/*
 * Holds one acceleration sample and its two timestamps, and passes them to native code when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class AccelerationUpdateRunnable(val values: FloatArray, val timestamp: Long, val elapsedTime: Long) : Runnable {
    override fun run() {
        JniUtils.updateAcceleration(values, timestamp, elapsedTime)
    }
}
