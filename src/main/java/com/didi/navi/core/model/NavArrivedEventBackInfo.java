package com.didi.navi.core.model;

/** What the engine reports on arriving: the text to speak when arriving on time. */
public class NavArrivedEventBackInfo {
    private String onTimeArriveTts;

    public String getOnTimeArriveTts() {
        return onTimeArriveTts;
    }

    public void setOnTimeArriveTts(String onTimeArriveTts) {
        this.onTimeArriveTts = onTimeArriveTts;
    }
}
