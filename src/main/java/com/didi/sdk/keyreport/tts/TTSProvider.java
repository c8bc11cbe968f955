package com.didi.sdk.keyreport.tts;

/**
 * The voice the report SDK speaks its prompts with; the host registers one with the SPI loader.
 */
public interface TTSProvider {
    void onPlayVoice(String voiceInfo);
}
