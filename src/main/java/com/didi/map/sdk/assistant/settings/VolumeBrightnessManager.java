/*
 * Reads and changes music-stream volume and system screen brightness for the assistant. Volume
 * methods use the AudioManager fetched once at construction and return VOLUME_ERROR or false when
 * it is absent or throws. Brightness methods read and write Settings.System, and each write first
 * passes canChangeBrightness, which needs a context, write-settings permission on API 23 and
 * above, and manual brightness mode. Brightness steps of 10 are clamped to the range 0 to
 * MAX_BRIGHTNESS.
 */
package com.didi.map.sdk.assistant.settings;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.didi.map.sdk.assistant.log.Logger2;
import com.peltelin.driver.util.SystemServiceUtil;

public class VolumeBrightnessManager {

    private static final String TAG = "AppSettingManager";

    /**
     * 音量调节达到最小时音量值
     */
    public static final int MIN_VOLUME = 0;

    /**
     * 获取音量失败
     */
    public static final int VOLUME_ERROR = -1;

    /**
     * 屏幕亮度调节达到最大值
     */
    public static final int MAX_BRIGHTNESS = 255;

    private final Context context;

    /**
     * Null when built with a null context; every volume method checks it before use.
     */
    private final AudioManager audioManager;

    public VolumeBrightnessManager(Context context) {
        this.context = context;

        // A null context is accepted: volume methods then report failure, and brightness methods
        // fail through canChangeBrightness or the null check in getCurrentBrightness.
        if (context != null) {
            this.audioManager =
                    (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
        } else {
            this.audioManager = null;
        }
    }

    /**
     * 最大音量值
     *
     * @return 最大音量 {@code STREAM_MUSIC}. see {@link #VOLUME_ERROR}
     */
    public int getMaxVolume() {
        // Starts at VOLUME_ERROR so that a missing AudioManager or a caught exception both return
        // -1.
        int nMaxVolume = VOLUME_ERROR;
        try {
            if (audioManager != null) {
                nMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        } catch (RuntimeException e) {
            Logger2.getInstance()
                    .log(TAG, "getMaxVolume RuntimeException");
        }

        return nMaxVolume;
    }

    /**
     * 当前音量值
     *
     * @return 当前音量 {@code STREAM_MUSIC}. see {@link #VOLUME_ERROR}
     */
    public int getCurrentVolume() {
        int nCurrentVol = VOLUME_ERROR;
        try {
            if (audioManager != null) {
                nCurrentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        } catch (RuntimeException e) {
            Logger2.getInstance()
                    .log(TAG, "getCurrentVolume RuntimeException");
        }

        return nCurrentVol;
    }

    /**
     * yinliang +
     *
     * @return true set success or failed
     */
    public boolean volumeUp() {
        try {
            if (audioManager != null) {
                // Moves the music stream one step up and shows the system volume panel. A true
                // result only means the call was made; at maximum volume the level stays the same.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_SHOW_UI);
                return true;
            }
        } catch (RuntimeException e) {
            Logger2.getInstance()
                    .log(TAG, "setVolumeUp RuntimeException");
            return false;
        }
        // Reached only when audioManager is null.
        return false;
    }

    /**
     * yinliang -
     *
     * @return true set success or failed
     */
    public boolean volumeDown() {
        try {
            if (audioManager != null) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -1, AudioManager.FLAG_SHOW_UI);
                return true;
            }
        } catch (RuntimeException e) {
            Logger2.getInstance()
                    .log(TAG, "setVolumeDown RuntimeException");
            return false;
        }
        return false;
    }

    /**
     * 设置音量为最大
     *
     * @return true set success or failed
     */
    public boolean setVolumeMax() {
        try {
            if (audioManager != null) {
                // getMaxVolume catches its own exceptions and returns -1, so this check is needed
                // before passing the value on.
                int nVol = getMaxVolume();
                if (VOLUME_ERROR == nVol) {
                    return false;
                }

                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nVol, AudioManager.FLAG_SHOW_UI);
                return true;
            }
        } catch (RuntimeException e) {
            Logger2.getInstance()
                    .log(TAG, "setVolumeMax RuntimeException");
            return false;
        }
        return false;
    }

    /**
     * 设置音量为最小 0
     *
     * @return true set success or failed
     */
    public boolean setVolumeMin() {
        try {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MIN_VOLUME, AudioManager.FLAG_SHOW_UI);
                return true;
            }
        } catch (RuntimeException e) {
            Logger2.getInstance()
                    .log(TAG, "setVolumeMin RuntimeException");
            return false;
        }
        return false;
    }

    /**
     * 当前屏幕亮度
     *
     * @return 当前屏幕亮度值. see {@link #VOLUME_ERROR}
     */
    public int getCurrentBrightness() {
        // VOLUME_ERROR doubles as the failure value here: -1 is returned for a null context or a
        // missing brightness setting.
        int brightness = VOLUME_ERROR;
        if (null == context) {
            Logger2.getInstance()
                    .log(TAG, "getCurrentBrightness null context");
            return brightness;
        }

        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger2.getInstance()
                    .log(TAG, "getCurrentBrightness SettingNotFoundException");
        }

        return brightness;
    }

    /**
     * 增加亮度 +10
     *
     * @return true set success or failed
     */
    public boolean brightnessUp() {
        // The check runs before the read, so nothing is read when the write would be refused
        // anyway.
        if (!canChangeBrightness()) {
            return false;
        }

        int brightness = getCurrentBrightness();
        if (VOLUME_ERROR == brightness) {
            return false;
        }

        // Example: 250 becomes 260 and is clamped to 255.
        brightness += 10;
        if (brightness > MAX_BRIGHTNESS) {
            brightness = MAX_BRIGHTNESS;
        }

        // putInt returns whether the new value was stored, and that is the method's result.
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * 降低亮度-10
     *
     * @return true set success or failed
     */
    public boolean brightnessDown() {
        if (!canChangeBrightness()) {
            return false;
        }

        int brightness = getCurrentBrightness();
        if (VOLUME_ERROR == brightness) {
            return false;
        }

        // Example: 5 becomes -5 and is clamped to 0.
        brightness -= 10;
        if (brightness < 0) {
            brightness = 0;
        }

        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * 设置屏幕亮度为最大
     *
     * @return true set success or failed
     */
    public boolean setBrightnessMax() {
        if (!canChangeBrightness()) {
            return false;
        }

        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }

    /**
     * 设置屏幕亮度为最小
     *
     * @return true set success or failed
     */
    public boolean setBrightnessMin() {
        if (!canChangeBrightness()) {
            return false;
        }

        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    private boolean canChangeBrightness() {
        if (null == context) {
            Logger2.getInstance()
                    .log(TAG, "canChangeBrightness null==context");
            return false;
        }

        // From API 23 the user must grant write-settings access, which canWrite reports; on lower
        // versions no check is made here.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!(Settings.System.canWrite(context))) {
                Logger2.getInstance()
                        .log(TAG, "canChangeBrightness can not write settings");
                return false;
            }
        }

        try {
            int nAutoBrightness =
                    Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Changes are refused while automatic brightness is on. A device without this setting
            // also refuses them.
            if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == nAutoBrightness) {
                Logger2.getInstance()
                        .log(TAG, "canChangeBrightness current is automatic mode");
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            Logger2.getInstance()
                    .log(TAG, "canChangeBrightness SettingNotFoundException");
            return false;
        }

        return true;
    }
}
