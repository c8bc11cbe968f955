/*
 * A single shared listener combines two Android inputs: device rotation angles arrive through
 * onOrientationChanged, and orientation sensor readings arrive through onSensorChanged.
 * addListener switches both inputs on when the first callback subscribes, and removeListener
 * switches them off when the last one leaves. Each sensor reading is dropped if zero, smoothed
 * against the previous azimuth, and shifted by the stored rotation when the screen is landscape.
 * The result goes to a snapshot of the subscribers. stop() tears everything down and clears the
 * singleton, so the next getInstance call builds a fresh wrapper.
 */
package com.didi.common.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向传感器封装类
 * Orientation sensor wrapper class.
 */
public class OrientationSensor extends OrientationEventListener implements SensorEventListener {
    /**
     * Callbacks are notified in subscription order; the contains checks keep entries unique, and
     * the size moving between zero and one is what starts and stops delivery.
     */
    private List<OrientationCallback> listeners = new ArrayList<>();
    private static OrientationSensor instance;
    /**
     * Starts at 0, so the first usable reading more than 30 degrees away only seeds this value and
     * produces no callback.
     */
    private float smoothedAzimuth; // 平滑后的方向角
    /**
     * Written by onOrientationChanged in degrees 0 to 359; its initial 0 falls outside every
     * landscape adjustment range.
     */
    private int displayRotation;   // 当前设备旋转角度

    /**
     * Returns the singleton orientation sensor wrapper.
     *
     * @param context application or activity context
     * @return shared orientation sensor
     */
    public static OrientationSensor getInstance(Context context) {
        if (instance == null) {
            // The wrapper keeps the application context, not the caller's, for the service lookups
            // and configuration reads.
            instance = new OrientationSensor(context.getApplicationContext());
        }
        return instance; // 返回单例对象
    }

    private Context context = null;

    /**
     * Creates a sensor wrapper using the normal sensor delay.
     *
     * @param context application context used to obtain the sensor service
     */
    private OrientationSensor(Context context) {
        // This rate drives rotation updates only; the orientation sensor itself is registered
        // separately at SENSOR_DELAY_UI.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * Stops sensor event delivery and releases observers.
     */
    public void stop() {
        // Listeners are cleared before teardown, so any later removeListener call finds nothing to
        // remove.
        listeners.clear(); // 清除监听器
        try {
            disable(); // 禁用监听器
            SensorManager sensorManager = (SensorManager)SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!sensors.isEmpty()) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            // ignore
        }
        context = null;
        // After this, getInstance creates a new object; callers still holding the old reference
        // keep one whose context is null.
        instance = null;
    }

    /**
     * Adds a listener and enables sensor delivery for the first subscriber.
     *
     * @param listener orientation listener to notify
     */
    public void addListener(OrientationCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // Only the first subscriber registers with the system; later subscribers share that
            // one registration.
            if (listeners.size() == 1) {
                try{
                    enable();
                    SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    // Without an orientation sensor only rotation tracking runs, and no callback
                    // is ever invoked.
                    if (!sensors.isEmpty()) { // 如果传感器列表不为空
                        // 注册监听器
                        sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                    }
                }catch(Exception e){ // 捕获异常
                    // ignore
                }
            }
        }
    }

    /**
     * Removes a listener and disables sensor delivery when no observer remains.
     *
     * @param listener orientation listener to remove
     */
    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            // Delivery is switched off only when the last subscriber leaves, mirroring
            // addListener.
            if (listeners.isEmpty()) { // 如果监听器列表为空
                try{
                    disable(); // 禁用监听器
                    SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE); // 获取SensorManager
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION); // 获取传感器列表
                    if (!sensors.isEmpty()) { // 如果传感器列表不为空
                        sensorManager.unregisterListener(this); // 取消注册监听器
                    }
                }catch(Exception e){ // 捕获异常
                    // ignore
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0];  // Compass direction 0° - 360°
            float pitch = event.values[1];   // Tilt forward/backward
            float roll = event.values[2];    // Tilt left/right

            // A reading of exactly 0 is discarded without touching the smoothed value.
            if (azimuth == 0.0) {
                return;
            }

            // 防止大跳变（如方向突然从0到359）
            if (Math.abs(smoothedAzimuth - azimuth) > 30f) {
                // Example: smoothed 350 and reading 5 differ by 345, so the stored value becomes 5
                // and this event sends no callback.
                smoothedAzimuth = azimuth;
                return;
            }
            // Plain arithmetic mean, with no wrap-around: smoothed 100 and reading 110 give 105,
            // which is what gets reported.
            smoothedAzimuth = (smoothedAzimuth + azimuth) / 2f;

            // 简单平滑处理，减小抖动
            azimuth = smoothedAzimuth;
            boolean landscape = false;

            try {
                // If the context was cleared by stop(), the exception is swallowed and the reading
                // is treated as portrait.
                int orientation = context.getResources().getConfiguration().orientation;
                landscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
            } catch (Exception e) {
                // ignore
            }

            int rotation = displayRotation;
            try {
                // 如果设备是横屏模式
                if (landscape) {
                    // 根据当前设备旋转角度调整方位值（度）
                    if (rotation > 45 && rotation <= 135) {
                        // 旋转角度在45到135度之间时，方位角加270度
                        azimuth = 270f + azimuth;
                        // Example: rotation 90 and azimuth 100 give 370 % 360 = 10. Rotations of
                        // 45 or less, or 315 and above, leave the azimuth unchanged.
                        azimuth %= 360f;          // 保持角度在0到360之间
                    } else if (rotation > 135 && rotation <= 225) {
                        // 旋转角度在135到225度之间时，方位角加180度
                        azimuth = 180f + azimuth;
                        azimuth %= 360f;
                    } else if (rotation > 225 && rotation < 315) {
                        // 旋转角度在225到315度之间时，方位角加90度
                        azimuth = 90f + azimuth;
                        azimuth %= 360f;
                    }
                }
                // 创建监听器列表的副本，避免并发修改异常
                List<OrientationCallback> listeners = new ArrayList<>();
                // The snapshot lets a callback add or remove listeners while dispatch is in
                // progress.
                listeners.addAll(this.listeners);
                for (OrientationCallback listener : listeners) {
                    // 遍历监听器列表
                    if (listener == null) {
                        continue;
                    }
                    // 调用每个监听器的方法, 传递方位角、俯仰角和横滚角
                    listener.onOrientation(azimuth, pitch, roll);
                }
            }catch (OutOfMemoryError | ArrayIndexOutOfBoundsException e) {
                // ignore
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative values (ORIENTATION_UNKNOWN, reported when the device lies flat) keep the last
        // known rotation.
        if (orientation >= 0) {
            displayRotation = orientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
