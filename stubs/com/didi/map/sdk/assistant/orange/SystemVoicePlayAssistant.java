/* Stand-in for the voice assistant SDK's system voice player (outside SDK): one player per page, paused and resumed with the page. */
package com.didi.map.sdk.assistant.orange;

import java.util.HashMap;
import java.util.Map;

public class SystemVoicePlayAssistant {

    private static final Map<String, SystemVoicePlayAssistant> PLAYERS = new HashMap<>();

    private boolean paused;

    public static synchronized SystemVoicePlayAssistant getInstance(String page) {
        SystemVoicePlayAssistant player = PLAYERS.get(page);
        if (player == null) {
            player = new SystemVoicePlayAssistant();
            PLAYERS.put(page, player);
        }
        return player;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
