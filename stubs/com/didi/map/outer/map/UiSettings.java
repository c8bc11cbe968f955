/* Stand-in for the map SDK renderer (outside SDK): keeps what the code hands it. */
package com.didi.map.outer.map;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = true;
    private int logoPosition = 5;
    private int logoMarginLeft;
    private int logoMarginBottom;
    private int scaleMarginLeft;
    private int scaleMarginBottom;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    // The logo and scale bar's place.

    /** Where the logo and scale sit: 4 at the margins below, 5 the map's default corner. */
    public void setLogoPosition(int position) {
        this.logoPosition = position;
    }

    /** The logo's left margin (px). */
    public void setLogoLeftMargin(int margin) {
        this.logoMarginLeft = margin;
    }

    /** The logo's bottom margin (px). */
    public void setLogoBottomMargin(int margin) {
        this.logoMarginBottom = margin;
    }

    /** The scale bar's left margin (px). */
    public void setScaleLeftMargin(int margin) {
        this.scaleMarginLeft = margin;
    }

    /** The scale bar's bottom margin (px). */
    public void setScaleBottomMargin(int margin) {
        this.scaleMarginBottom = margin;
    }
}
