package com.didi.nav.sdk.common.assistant;

/** The app the voice assistant is shown for. */
public class AssistantAppInfo {
}
