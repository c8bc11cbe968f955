/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Why there is a jam ahead, as the engine reports it (json text), shown or hidden. */
public class TrafficCauseInfo {
    private String messageId;
    private boolean show;
    private String jsonStr;

    public String getMessageId() {
        return messageId;
    }

    public boolean isShow() {
        return show;
    }

    public String getJsonStr() {
        return jsonStr;
    }
}
