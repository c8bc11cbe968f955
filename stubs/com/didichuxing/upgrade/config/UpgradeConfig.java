/*
 * Stand-in for the upgrade SDK (outside SDK): its configuration as the notifier reads it: the texts and icon of
 * the download notification, set by the host app when it starts the SDK (init).
 */
package com.didichuxing.upgrade.config;

import android.content.Context;

import com.didichuxing.upgrade.util.AppInfo;

public final class UpgradeConfig {
    public static volatile TextProvider textProvider;

    private UpgradeConfig() {
    }

    public static void init(Context context, TextProvider provider) {
        AppInfo.init(context);
        textProvider = provider;
    }

    /** Texts and icon of the download notification. */
    public interface TextProvider {
        int iconRes();

        String tickerText();

        String titleText();

        String contentText();
    }
}
