/* Stand-in for the map SDK's station-entrance card view (outside SDK): keeps the card config, entrance style and expanded state it is handed. */
package com.didi.map.element.card.station.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.didi.map.element.card.station.CardEntry;

public class StationCardParentView extends FrameLayout {
    private CardEntry config;
    private int entranceType;
    private boolean expanded;
    private String bubbleText = "";

    public StationCardParentView(Context context) {
        super(context);
    }

    public void setEntranceType(int entranceType, boolean expanded) {
        this.entranceType = entranceType;
        this.expanded = expanded;
    }

    public void setMapFlowInputConfig(CardEntry config) {
        this.config = config;
    }

    public void expandCard() {
        expanded = true;
    }

    public boolean isCardVisible() {
        return getVisibility() == VISIBLE;
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public CardEntry getConfig() {
        return config;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
