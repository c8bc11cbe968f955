package com.peltelin.driver.other.lang;

import android.content.res.Configuration;

import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;

import java.util.Locale;

/**
 * The app's language: the locale of the app's resources, as a language tag ("zh-CN").
 */
public final class LanguageManager {
    private static final LanguageManager INSTANCE = new LanguageManager();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        Configuration configuration = AppContextHolderKt.getAppContext().getResources().getConfiguration();
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    public String getLanguage() {
        return getLocale().toLanguageTag();
    }
}
