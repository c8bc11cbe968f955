package com.didi.safety.onesdk.language;

import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;

/**
 * Texts of the capture pages, in the app's language.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static String getLocalizedString(int resId) {
        return AppContextHolderKt.getAppContext().getString(resId);
    }
}
