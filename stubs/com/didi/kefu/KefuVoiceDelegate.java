/*
 * Stand-in for the customer-service voice SDK (outside SDK): the real one records the driver's voice for the
 * service page and uploads it. Here a message from the page is taken as handled locally at once (reported through
 * onVoiceLocalFinish), and the voice session is only a started/stopped state; nothing is recorded or uploaded.
 */
package com.didi.kefu;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KefuVoiceDelegate {
    private final KefuVoiceCallback callback;
    private final List<JSONObject> messages = new ArrayList<>();
    private boolean started;
    private boolean released;

    public KefuVoiceDelegate(KefuVoiceCallback callback, Activity context) {
        this.callback = callback;
    }

    public void receive(JSONObject message) {
        handle(message);
    }

    public void sendMessage(JSONObject message) {
        handle(message);
    }

    private void handle(JSONObject message) {
        if (released) {
            callback.onError("released");
            return;
        }
        messages.add(message);
        callback.onVoiceLocalFinish(message);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void resume() {
    }

    public void release() {
        started = false;
        released = true;
        messages.clear();
    }

    public boolean isStarted() {
        return started;
    }

    public List<JSONObject> getMessages() {
        return messages;
    }
}
