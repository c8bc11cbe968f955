package com.didi.navi.core.model;

/** Whether dead reckoning (VDR) is on, and the text to show for it. */
public class VdrState {
    public boolean active;
    public String text;

    public VdrState(boolean active, String text) {
        this.active = active;
        this.text = text;
    }
}
