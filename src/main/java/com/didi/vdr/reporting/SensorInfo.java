package com.didi.vdr.reporting;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备上的传感器：类型到名称
 */
public class SensorInfo {
    public static Map<Integer, String> getSensorList(Context context) {
        Map<Integer, String> result = new HashMap<>();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return result;
        }
        List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ALL);
        if (sensors != null) {
            for (Sensor sensor : sensors) {
                result.put(sensor.getType(), sensor.getName());
            }
        }
        return result;
    }
}
