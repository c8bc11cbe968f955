package com.didi.flp.v3

import android.hardware.Sensor
import com.didi.flp.v3.jni.JniUtils
import com.didi.vdr.VDRSensorManager

/**
 * SensorVdrManager 的 IMU 数据交给 ESKF 工作线程里的融合引擎
 */
internal class MVDRSensorListenerV3Impl : SensorVdrManager.VdrListener {
    override fun onAccelerometerChanged(x: Float, y: Float, z: Float, sensorTime: Long, timestamp: Long) {
        eskfWorkThreadDispatcher.post(AccelerationUpdateRunnable(floatArrayOf(x, y, z), sensorTime, timestamp))
    }

    override fun onGyroscopeChanged(x: Float, y: Float, z: Float, sensorTime: Long, timestamp: Long) {
        eskfWorkThreadDispatcher.post(Runnable { JniUtils.updateGyroscope(floatArrayOf(x, y, z), sensorTime, timestamp) })
    }

    override fun onPressureChanged(pressure: Float, y: Float, z: Float, sensorTime: Long) {
        eskfWorkThreadDispatcher.post(Runnable { JniUtils.updatePressure(pressure, sensorTime) })
    }

    override fun onOrientationChanged(x: Float, y: Float, z: Float, stepTime: Long) {
    }

    override fun onMagneticChanged(x: Float, y: Float, z: Float, stepTime: Long) {
    }
}

/**
 * VDRSensorManager 的 IMU 数据交给融合引擎
 */
internal class MVDRSensorListenerImpl : VDRSensorManager.VDRSensorListener {
    override fun onSensorChanged(sensorType: Int, values: FloatArray, timestamp: Long) {
        when (sensorType) {
            Sensor.TYPE_ACCELEROMETER -> eskfWorkThreadDispatcher.post(AccelerationUpdateRunnable(values, timestamp, timestamp))
            Sensor.TYPE_GYROSCOPE -> eskfWorkThreadDispatcher.post(Runnable { JniUtils.updateGyroscope(values, timestamp, timestamp) })
        }
    }
}
