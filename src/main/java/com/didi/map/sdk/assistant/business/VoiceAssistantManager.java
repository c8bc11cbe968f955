package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.ui.WakeScene;

/**
 * The voice assistant's session during navigation: whether it listens for its wake-up word, whether a session
 * is active, and the scene and command it was last woken up with.
 */
public class VoiceAssistantManager {

    private static final VoiceAssistantManager INSTANCE = new VoiceAssistantManager();

    private boolean watchingWakeupWord;
    private boolean active;
    private String page;
    private WakeScene scene;
    private VoiceCommand command;

    public static VoiceAssistantManager getInstance() {
        return INSTANCE;
    }

    public boolean isWatchingWakeupWord() {
        return watchingWakeupWord;
    }

    public boolean isInActive() {
        return active;
    }

    /** Wakes the assistant up on a page in a scene; the command (may be null) is what it handles first. */
    public void wakeUp(Context context, String page, WakeScene scene, VoiceCommand command) {
        this.page = page;
        this.scene = scene;
        this.command = command;
        this.active = true;
    }

    public WakeScene getScene() {
        return scene;
    }

    public VoiceCommand getCommand() {
        return command;
    }
}
