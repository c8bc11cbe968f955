package com.didi.map.sdk.assistant;

/** Told when the voice assistant is woken up in a navigation scene. */
public interface WakeUpListener {
}
