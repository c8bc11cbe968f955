package com.didi.map.sdk.assistant;

/**
 * What a page hands the voice-assistant card.
 */
public interface AssistantCallback {
}
