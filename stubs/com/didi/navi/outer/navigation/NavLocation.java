/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** A location fed to navigation, with its provider (GPS, VDR, ...) and dead-reckoning confidence. */
public class NavLocation {
    public String provider;
    public boolean isBeidou;
    private int source;
    private int vdrConfidence;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getVdrConfidence() {
        return vdrConfidence;
    }

    public void setVdrConfidence(int vdrConfidence) {
        this.vdrConfidence = vdrConfidence;
    }
}
