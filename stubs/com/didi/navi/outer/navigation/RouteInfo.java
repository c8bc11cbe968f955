/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A route handed to the off-route callbacks: a navigation route with the text to speak for it. */
public class RouteInfo extends NaviRoute {
    private boolean voiceEnabled;
    private String voiceText = "";

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public String getVoiceText() {
        return voiceText;
    }
}
