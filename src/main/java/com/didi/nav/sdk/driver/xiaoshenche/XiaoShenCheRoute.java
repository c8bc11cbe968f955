package com.didi.nav.sdk.driver.xiaoshenche;

import android.content.Context;
import android.graphics.Color;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A XiaoShenChe vehicle's route drawn on the order's map as a dashed line; the part the driver has passed
 * (the points nearer the driver's last position than the line's start) is trimmed as the driver moves.
 */
public class XiaoShenCheRoute {
    private static final int LINE_COLOR = Color.parseColor("#7F5BC0EB");
    private static final float LINE_WIDTH = 12f;

    private final Context context;
    private final DidiMap map;
    private long id;
    private String routeInfo;
    private List<LatLng> points = new ArrayList<>();
    private Polyline line;
    private NaviRoute naviRoute;

    public XiaoShenCheRoute(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    public void draw(long id, List<LatLng> routePoints, String routeInfo) {
        this.id = id;
        this.routeInfo = routeInfo;
        this.points = routePoints == null ? new ArrayList<>() : new ArrayList<>(routePoints);
        redraw();
    }

    /** The driver's route the vehicle's line is shown with. */
    public void setNaviRoute(NaviRoute naviRoute) {
        this.naviRoute = naviRoute;
    }

    public void onLocationChanged(DIDILocation location) {
        if (location == null || points.size() < 2) {
            return;
        }
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            double dLat = p.latitude - location.getLatitude();
            double dLng = p.longitude - location.getLongitude();
            double d = dLat * dLat + dLng * dLng;
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        if (nearest > 0) {
            points = new ArrayList<>(points.subList(nearest, points.size()));
            redraw();
        }
    }

    public void remove() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    private void redraw() {
        remove();
        if (map == null || points.size() < 2) {
            return;
        }
        line = map.addPolyline(new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH).dashed(true));
    }
}
