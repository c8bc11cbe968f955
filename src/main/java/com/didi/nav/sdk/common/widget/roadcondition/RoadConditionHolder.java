package com.didi.nav.sdk.common.widget.roadcondition;

import android.view.View;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the road-condition bar of the guidance card: shows or hides it, and keeps what it draws (the route's
 * points, its traffic items and the traffic cause) and the modes it is drawn in.
 */
public class RoadConditionHolder {

    private final RoadConditionBar bar;

    private String adapterId;
    private List<LatLng> roadPoints = new ArrayList<>();
    private List<?> trafficItems = new ArrayList<>();
    private NavigationTrafficResult trafficCause;
    private boolean operating;
    private boolean bigMode;
    private boolean voiceAssistMode;
    private boolean paused;
    private boolean allowed = true;
    private DiDiNavigationContract.NavigationContract navigation;

    public RoadConditionHolder(RoadConditionBar bar) {
        this.bar = bar;
    }

    public void show() {
        if (bar != null && allowed) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return bar != null && bar.getVisibility() == View.VISIBLE;
    }

    /** Redraws the bar from what it holds. */
    public void refreshRoadCondition() {
        if (bar != null && !paused) {
            bar.invalidate();
        }
    }

    public void setRoadPoints(String adapterId, List<LatLng> points) {
        this.adapterId = adapterId;
        this.roadPoints = points == null ? new ArrayList<>() : points;
        refreshRoadCondition();
    }

    public void setTrafficCause(NavigationTrafficResult cause) {
        this.trafficCause = cause;
        refreshRoadCondition();
    }

    public void setTrafficHolderItems(List<?> items, String from) {
        this.trafficItems = items == null ? new ArrayList<>() : items;
        refreshRoadCondition();
    }

    public void setOperating(boolean operating) {
        this.operating = operating;
    }

    public void setBigMode(boolean bigMode) {
        this.bigMode = bigMode;
        refreshRoadCondition();
    }

    public void setVoiceAssistMode(boolean voiceAssistMode) {
        this.voiceAssistMode = voiceAssistMode;
        refreshRoadCondition();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        refreshRoadCondition();
    }

    public void release() {
        roadPoints = new ArrayList<>();
        trafficItems = new ArrayList<>();
        trafficCause = null;
        hide();
    }

    /** The road-condition setting changed: redraw with it. */
    public void onSettingsChanged() {
        refreshRoadCondition();
    }

    /** Whether the settings allow the bar; a bar not allowed is hidden. */
    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
        if (!allowed) {
            hide();
        }
    }

    /** The navigation the bar draws for. */
    public void bindPresenter(DiDiNavigationContract.NavigationContract navigation) {
        this.navigation = navigation;
    }

    public List<LatLng> getRoadPoints() {
        return roadPoints;
    }
}
