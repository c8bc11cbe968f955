package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.ui.ShowCallback;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.util.HashMap;
import java.util.Map;

/**
 * The voice assistant's scenes on the pages: a page shows a scene's view through the assistant (which shows it
 * at once and keeps it), and dismisses it when the scene ends.
 */
public class AssistantManager {

    private static final AssistantManager INSTANCE = new AssistantManager();

    private final Map<String, WakeScene> scenes = new HashMap<>();
    private final Map<String, ShowCallback> shown = new HashMap<>();

    public static AssistantManager getInstance() {
        return INSTANCE;
    }

    public void show(String page, WakeScene scene, ShowCallback callback) {
        scenes.put(page, scene);
        shown.put(page, callback);
        if (callback != null) {
            callback.onShow();
        }
    }

    /** The assistant opened by hand on the navigation page: it wakes there, in the page's scene, if listening. */
    public void show(Context context, boolean listening) {
        if (listening) {
            VoiceAssistantManager.getInstance().wakeUp(context, "navi_page", scenes.get("navi_page"), null);
        }
    }

    public void dismiss(String page, WakeScene scene) {
        if (scenes.get(page) == scene) {
            scenes.remove(page);
            shown.remove(page);
        }
    }

    public WakeScene getScene(String page) {
        return scenes.get(page);
    }
}
