/*
 * Control surface for a player: typed setters, an enabled state, stop and clear, and a flag setter
 * that also takes a completion callback.
 */
package com.didi.map.sdk.assistant;

public interface PlayerControl {

    void clear();

    void setFloat(float value);

    void setInt(int value);

    void setString(String value);

    void setPair(String type, String text);

    void setFlag(boolean flag);

    void setFlagWithListener(boolean flag, OnCompleteListener listener);

    boolean isEnabled();

    void stop();

    void setEnabled(boolean enabled);
}
