/* Stand-in for the map SDK's recommended-departure card view (outside SDK): keeps the card config and whether it is expanded. */
package com.didi.map.element.card.parking;

import android.content.Context;
import android.widget.FrameLayout;

import com.didi.map.element.card.station.CardEntry;

public class DepartureRecCardView extends FrameLayout {
    private CardEntry config;
    private boolean expanded;

    public DepartureRecCardView(Context context) {
        super(context);
    }

    public void setMapFlowInputConfig(CardEntry config) {
        this.config = config;
    }

    public void showCollapsed() {
        expanded = false;
    }

    public void showExpanded() {
        expanded = true;
    }

    public CardEntry getConfig() {
        return config;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
