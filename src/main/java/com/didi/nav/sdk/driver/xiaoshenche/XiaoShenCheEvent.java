package com.didi.nav.sdk.driver.xiaoshenche;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/** A change of a XiaoShenChe vehicle's route near the order: type 1 shows it (with its points), others remove it. */
public class XiaoShenCheEvent {
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_REMOVE = 2;

    private final long id;
    private final int type;
    private final List<LatLng> routePoints;
    private final String routeInfo;

    public XiaoShenCheEvent(long id, int type, List<LatLng> routePoints, String routeInfo) {
        this.id = id;
        this.type = type;
        this.routePoints = routePoints;
        this.routeInfo = routeInfo;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public String getRouteInfo() {
        return routeInfo;
    }
}
