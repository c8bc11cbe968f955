package com.didi.navi.outer.navigation;

public interface TtsCallback {
    void onInitTts();

    void onTts(TtsInfo ttsInfo);

    void onTtsMessage(String message);
}
