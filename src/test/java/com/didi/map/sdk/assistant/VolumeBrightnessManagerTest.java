package com.didi.map.sdk.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.didi.map.sdk.assistant.settings.VolumeBrightnessManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Voice-assistant commands turn the media volume and the screen brightness up and down, within their bounds. */
@RunWith(RobolectricTestRunner.class)
public class VolumeBrightnessManagerTest {
    private Context app;
    private AudioManager audio;
    private VolumeBrightnessManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        manager = new VolumeBrightnessManager(app);
    }

    @Test
    public void volumeCommandsChangeTheMediaVolume() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        assertTrue(manager.volumeUp());
        assertEquals(6, manager.getCurrentVolume());
        assertTrue(manager.volumeDown());
        assertTrue(manager.volumeDown());
        assertEquals(4, manager.getCurrentVolume());

        assertTrue(manager.setVolumeMax());
        assertEquals(manager.getMaxVolume(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(manager.setVolumeMin());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessCommandsStepByTenUpToTheMaximum() {
        ContentResolver resolver = app.getContentResolver();
        allowWriteSettings();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);

        assertTrue(manager.brightnessUp());
        assertEquals(110, manager.getCurrentBrightness());
        assertTrue(manager.brightnessDown());
        assertTrue(manager.brightnessDown());
        assertEquals(90, manager.getCurrentBrightness());

        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 250);
        assertTrue(manager.brightnessUp());
        assertEquals(VolumeBrightnessManager.MAX_BRIGHTNESS, manager.getCurrentBrightness());
    }

    @Test
    public void brightnessIsLeftAloneInAutomaticMode() {
        ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        allowWriteSettings();

        assertFalse(manager.brightnessUp());
        assertFalse(manager.setBrightnessMax());
        assertEquals(100, manager.getCurrentBrightness());
    }

    private void allowWriteSettings() {
        Shadows.shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
    }
}
