package com.didi.map.sdk.assistant.ui;

/** The scene the voice assistant is woken up in during navigation. */
public enum WakeScene {
    RAPID_CHARGE,
    DYNAMIC_ROUTE,
    AVOID_JAM
}
