package com.didi.common.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The compass: orientation sensor readings reach the listeners, smoothed, and big jumps restart the smoothing. */
@RunWith(RobolectricTestRunner.class)
public class OrientationSensorTest {
    private OrientationSensor sensor;

    @After
    public void tearDown() {
        if (sensor != null) {
            sensor.stop();
        }
    }

    @Test
    public void theCompassTurnsWithTheSensor() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Shadows.shadowOf(manager).addSensor(orientation);

        List<Float> headings = new ArrayList<>();
        sensor = OrientationSensor.getInstance(app);
        sensor.addListener((azimuth, pitch, roll) -> headings.add(azimuth));
        assertTrue(Shadows.shadowOf(manager).hasListener(sensor));

        sensor.onSensorChanged(event(orientation, 20f));   // first reading: |0 - 20| < 30, smoothed to 10
        sensor.onSensorChanged(event(orientation, 30f));   // (10 + 30) / 2 = 20
        sensor.onSensorChanged(event(orientation, 200f));  // a jump over 30 degrees restarts: nothing reported
        sensor.onSensorChanged(event(orientation, 210f));  // (200 + 210) / 2 = 205

        assertEquals(3, headings.size());
        assertEquals(10f, headings.get(0), 0.001f);
        assertEquals(20f, headings.get(1), 0.001f);
        assertEquals(205f, headings.get(2), 0.001f);
    }

    @Test
    public void theCompassListensAgainAfterStop() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Shadows.shadowOf(manager).addSensor(orientation);

        OrientationSensor.getInstance(app).stop();
        sensor = OrientationSensor.getInstance(app);
        sensor.addListener((azimuth, pitch, roll) -> { });

        assertTrue(Shadows.shadowOf(manager).hasListener(sensor));
    }

    private static SensorEvent event(Sensor sensor, float azimuth) {
        return SensorEventBuilder.newBuilder()
                .setSensor(sensor)
                .setValues(new float[] {azimuth, 1f, 2f})
                .build();
    }
}
