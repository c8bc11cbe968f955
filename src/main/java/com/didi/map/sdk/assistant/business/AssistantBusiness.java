package com.didi.map.sdk.assistant.business;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.map.sdk.assistant.AppContextHolder;

/**
 * The voice assistant's business side: whether it may record (the microphone permission), listening, the texts
 * it speaks and the order stage it serves.
 */
public class AssistantBusiness {

    private static final AssistantBusiness INSTANCE = new AssistantBusiness();

    private boolean listening;
    private String lastVoice;
    private int stage;

    public static AssistantBusiness getInstance() {
        return INSTANCE;
    }

    /** True when the app may not record audio, so the assistant cannot listen. */
    public boolean isPermissionForbidden() {
        Context context = AppContextHolder.getAppContext();
        return context == null || context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED;
    }

    public void startListening() {
        listening = !isPermissionForbidden();
    }

    public boolean isListening() {
        return listening;
    }

    public void playVoice(String text) {
        lastVoice = text;
    }

    public void setStage(int stage, Context context) {
        AppContextHolder.setAppContext(context);
        this.stage = stage;
    }
}
