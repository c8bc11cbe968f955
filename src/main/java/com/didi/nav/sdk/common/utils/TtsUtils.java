package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.nav.sdk.common.tts.NavTtsPlayer;
import com.didi.navi.outer.navigation.TtsInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Speech of the navigation: texts spoken through the app's TTS, and the wake word a prompt asks the driver to
 * answer with (the phrase it quotes, as in 说“切换”).
 */
public class TtsUtils {
    private static final Pattern WAKE_WORD = Pattern.compile("[“\"「]([^”\"」]+)[”\"」]");

    public static boolean speak(Context context, String text) {
        return NavTtsPlayer.play(text);
    }

    public static String getWakeWord(TtsInfo info) {
        if (info == null || info.text == null) {
            return "";
        }
        Matcher m = WAKE_WORD.matcher(info.text);
        return m.find() ? m.group(1) : "";
    }

    public static boolean isWakeWordTts(TtsInfo info) {
        return !getWakeWord(info).isEmpty();
    }
}
