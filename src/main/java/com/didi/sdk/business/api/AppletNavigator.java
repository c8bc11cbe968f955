package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Opens applet (mini program) links. The app has no applet engine: an applet's url opens as a web page
 * ({@link H5Navigator}) over the top activity.
 */
public class AppletNavigator {
    public static final AppletNavigator instance = new AppletNavigator();

    public static AppletNavigator getInstance() {
        return instance;
    }

    public boolean open(String url) {
        Context context = ActivityTracker.getInstance().getTopActivity();
        if (context == null) {
            context = ActivityTracker.getInstance().getContext();
        }
        return H5Navigator.getInstance().openUrl(context, url);
    }

    /**
     * @param jumpType how the server asks the link to open; every type opens as a page here
     * @param extra    extra data for the applet, unused by web pages
     */
    public boolean jump(String url, int jumpType, String extra) {
        AppLogger.getInstance().info("AppletNavigator", "jump type=" + jumpType + " url=" + url);
        return open(url);
    }
}
