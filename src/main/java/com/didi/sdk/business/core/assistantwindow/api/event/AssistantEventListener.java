package com.didi.sdk.business.core.assistantwindow.api.event;

/** Hears what the driver does with the assistant window. */
public interface AssistantEventListener {
    int EVENT_EXPAND = 1;
    int EVENT_COLLAPSE = 2;

    void onAssistantEvent(int event);
}
