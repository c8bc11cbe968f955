/*
 * Keeps two voice-assistant flags in an app-private SharedPreferences file through one lazily
 * created shared instance. The wake-up switch is stored per user, keyed by the current user id
 * from UserSettings, while the audio-denied flag has one value for the whole device. All writes go
 * through a single editor created in the constructor and are committed with apply().
 */
package com.didi.map.sdk.assistant.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.maprepo.settinguserinfo.UserSettings;

/**
 * {@link #WAKEUP_KEY} 语音唤醒
 */
public class AssistantSettings {
    private static final String PREFS_NAME = "map_setting_selfdriving";
    private static final String WAKEUP_KEY = "VOICEASSIST_IS_WAKEUP";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Created by the first getInstance call, so the context passed then decides the preferences
     * file and later contexts are ignored.
     */
    private static AssistantSettings saus;

    private static final String AUDIO_DENIED_KEY = "audio_denied";

    private AssistantSettings(Context context) {
        // The application context is used so the long-lived instance does not hold on to the
        // caller's Activity or Service.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context
                .MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public static AssistantSettings getInstance(Context context) {
        if (saus == null) {
            synchronized (AssistantSettings.class) {
                if (saus == null) {
                    saus = new AssistantSettings(context);
                }
            }
        }
        return saus;
    }

    public boolean isVoiceWakeup() {
        // The key is the user id with WAKEUP_KEY appended, so each user has a separate switch; for
        // example user id "42" reads "42VOICEASSIST_IS_WAKEUP". An unset key reads as false.
        String prefix = UserSettings.getInstance().getUserInfo().getUserId();
        boolean isVoiceWakeUp;
        if (preferences != null) {
            isVoiceWakeUp = preferences.getBoolean(prefix + WAKEUP_KEY, false);
        } else {
            isVoiceWakeUp = false;
        }
        return isVoiceWakeUp;
    }

    public void setVoiceWakeup(boolean isOpen) {
        String prefix = UserSettings.getInstance().getUserInfo().getUserId();
        if (editor != null) {
            editor.putBoolean(prefix + WAKEUP_KEY, isOpen);
            editor.apply();
        }
    }

    /**
     * set audio permission is denied
     */
    public void setAudioDenied(boolean isDenied) {
        if (editor != null) {
            // This key carries no user id, so one value is shared by every account on the device.
            editor.putBoolean(AUDIO_DENIED_KEY, isDenied);
            editor.apply();
        }
    }

    /**
     * Whether audio permission is marked as denied
     */
    public boolean isAudioDenied() {
        if (preferences != null) {
            return preferences.getBoolean(AUDIO_DENIED_KEY, false);
        }
        return false;
    }


}
