/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

public interface TtsCallback {
    void onInitTts();

    void onTts(TtsInfo ttsInfo);

    void onTtsMessage(String message);
}
