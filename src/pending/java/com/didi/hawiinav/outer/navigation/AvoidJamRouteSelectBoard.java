/*
 * Draws the candidate routes of a NavRouteInfo on the map through a MapRenderer while the board is
 * shown, with one route highlighted and the rest plain. Showing adds polylines for the routes,
 * hiding removes them, and highlightRoute rebuilds them around a new selected id. drawnRoutes
 * holds every polyline currently on the map. Clicking a plain polyline asks the route source to
 * select that route, while clicks on the highlighted one are ignored. Route errors that arrive
 * while shown are passed to the matching polylines and sampled into the log.
 */
package com.didi.hawiinav.outer.navigation;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AvoidJamRouteSelectBoard {
    private MapRenderer renderer;
    private NavRouteInfo routeSource;
    /**
     * Polyline drawn for the selected route; onRouteError compares error ids against it.
     */
    private com.didi.map.outer.model.RoutePolyline highlightedLine;
    /**
     * Every polyline currently on the map, plain ones first and the highlighted one last;
     * clearRoutes removes the polylines and empties the list.
     */
    private ArrayList<com.didi.map.outer.model.RoutePolyline> drawnRoutes = new ArrayList<>();
    private boolean showing = false;
    /**
     * Numeric id of the selected route, reset to 0 by clearRoutes; click and visibility checks
     * compare against it.
     */
    private long highlightRouteId = 0;
    private RouteSelectBoardMode mode = RouteSelectBoardMode.MULTI_ROUTE;
    /**
     * Counts errors over the board's lifetime, used only to throttle logging.
     */
    private int errorCount = 0;

    public AvoidJamRouteSelectBoard(MapRenderer renderer, NavRouteInfo routeSource) {
        this.renderer = renderer;
        this.routeSource = routeSource;
    }

    /**
     * Acts only while shown: all polylines are removed and redrawn with routeId as the highlighted
     * one.
     */
    public void highlightRoute(long routeId) {
        log("highLightRoute:" + showing + " " + routeId);
        if (showing) {
            clearRoutes();
            addRoutes(String.valueOf(routeId));
            if (renderer.getHighlightedLine() != null) {
                refreshRenderer(routeId);
            }
        }
    }

    /**
     * Records the mode, then shows or hides like show does, but with the caller's selected id.
     */
    public void showWithMode(boolean show, RouteSelectBoardMode mode, String selectRouteId) {
        this.mode = mode;
        setShowing(show, selectRouteId);
    }

    /**
     * Selects the main route's id, or "0" when no main route is available.
     */
    public void show(boolean show) {
        log("show:" + show + " " + showing);
        setShowing(show, getRouteId());
    }

    /**
     * Only the polyline whose id equals highlightRouteId is passed true; the others get false,
     * along with the same look flag.
     */
    public void refreshRoutes(boolean avoidJamRouteLookVisual) {
        if (CollectionsUtils.isEmpty(drawnRoutes)){
            return;
        }
        for (com.didi.map.outer.model.RoutePolyline line : drawnRoutes) {
            renderer.setRouteVisible(line, line.getId() == highlightRouteId, avoidJamRouteLookVisual);
        }
    }

    public long getHighlightRouteId() {
        return highlightRouteId;
    }

    /**
     * Returns the live list, so callers see later additions and clears.
     */
    public ArrayList<com.didi.map.outer.model.RoutePolyline> getDrawnRoutes() {
        return drawnRoutes;
    }

    /**
     * A call that repeats the current state does nothing, so polylines are never drawn twice. The
     * flag changes only after the routes have been added or cleared.
     */
    private void setShowing(boolean b, String selectRouteId) {
        log("show:" + b + " " + showing + " " + selectRouteId);
        if (showing == b) {
            return;
        }
        if (b) {
            addRoutes(selectRouteId);
            long id = com.didi.hawaii.utils.ParseUtils.toLong(selectRouteId);
            refreshRenderer(id);
        } else {
            log("set No show");
            clearRoutes();
        }
        showing = b;
    }

    public void onRouteError(long routeId, com.didi.navi.outer.navigation.RouteErrorInfo error) {
        if (showing == false) {
            return;
        }
        if (error == null) {
            return;
        }
        boolean highlight = highlightedLine != null && highlightedLine.getId() == routeId;
        // Logs two out of every ten errors (counts 0, 1, 10, 11 and so on) to limit log volume.
        if (errorCount % 10 == 0 || errorCount % 10 == 1) {
            log("ER:" + routeId + " " + highlight + " ("
                    + error.errorType + " "
                    + error.errorExtra + " "
                    + error.errorValue + ")");
        }
        errorCount++;
        if (!drawnRoutes.isEmpty()) {
            for (com.didi.map.outer.model.RoutePolyline line : drawnRoutes) {
                // Every drawn polyline with the erroring id gets the error, with 0 as the third
                // argument.
                if (line.getId() == routeId) {
                    line.showError(error.errorType,
                            error.errorValue,
                            0,
                            error.errorExtra);
                }
            }
        }
    }

    // Adds all routes.
    private void addRoutes(String selectRouteId) {
        if (routeSource == null) {
            log("addAllPolyline-Null");
            return;
        }
        List<RouteInfo> routes = routeSource.getRoutes();
        log("addAllPolyline-routes size = " + routes.size() + " highLightRouteId:" + selectRouteId);
        // Set even when no route matches the id; in that case no highlighted polyline is drawn.
        highlightRouteId = com.didi.hawaii.utils.ParseUtils.toLong(selectRouteId);
        int selectRouteIndex = -1;
        // The whole loop body is guarded by routes.size() > 1, so with a single route nothing is
        // drawn and selectRouteIndex stays -1. For ids 1, 2 and 3 with selection "2", polylines 1
        // and 3 are added plain, then 2 highlighted, giving drawnRoutes [1, 3, 2].
        for (int i = 0; i < routes.size(); i++) {
            if (routes.size() > 1) { // For multi routes, all the lines except the selected one are drawn without highlight.
                // selectRouteId must not be null, because equals is called on it.
                if (routes.get(i) != null && !selectRouteId.equals(routes.get(i).getRouteId())) {
                    com.didi.map.outer.model.RoutePolyline line = renderer.addRoute(routes.get(i), false);
                    log("addAllPolyline-noHighlight:" + routes.get(i).getRouteId());
                    line.setOnPolylineClickListener(new DidiMap.OnPolylineClickListener() {
                        @Override
                        public void onPolylineClick(com.didi.map.outer.model.RoutePolyline poly, LatLng point) {
                            onRouteClicked(poly.getId());
                        }
                    });
                    drawnRoutes.add(line);
                } else if (routes.get(i) != null) {
                    selectRouteIndex = i; // Keeps the selected index.
                }
            }
        }
        // Adds the selected polyline.
        if (selectRouteIndex != -1) {
            log("addAllPolyline-high:" + routes.get(selectRouteIndex).getRouteId());
            // Added after the plain routes, which puts it last in drawnRoutes.
            highlightedLine = renderer.addRoute(routes.get(selectRouteIndex), true);
            highlightedLine.setOnPolylineClickListener(new DidiMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(com.didi.map.outer.model.RoutePolyline poly, LatLng point) {
                    onRouteClicked(poly.getId());
                }
            });
            drawnRoutes.add(highlightedLine);
        }
    }

    /**
     * Ignored while hidden or when the highlighted route is clicked; otherwise the source is asked
     * to select the clicked route.
     */
    private void onRouteClicked(long id) {
        if (showing) {
            if (highlightRouteId == id) {
                log("clickRoute-click high:" + id);
                return;
            }
            log("clickRoute:" + id);
            if (routeSource != null) {
                routeSource.selectRoute(id);
            }
        } else {
            log("clickRoute-NO");
        }
    }

    /**
     * Removes each polyline from the map before emptying the list and resets highlightRouteId to
     * 0; highlightedLine keeps its last value.
     */
    private void clearRoutes() {
        log("clear");
        if (!drawnRoutes.isEmpty()) {
            for (com.didi.map.outer.model.RoutePolyline line : drawnRoutes) {
                line.remove();
            }
            drawnRoutes.clear();
        }
        highlightRouteId = 0;
        refreshRenderer(-1);
    }

    private void refreshRenderer(long routeId) {
        renderer.getHighlightedLine();
    }

    /**
     * Falls back to "0" when there is no source or no main route.
     */
    private String getRouteId() {
        if (routeSource != null && routeSource.getMainRouteInfo() != null) {
            return routeSource.getMainRouteInfo().getId();
        }
        return "0";
    }

    /**
     * Writes every message under one tag with an RSB- prefix.
     */
    private static void log(String str) {
        HWLog.writeLog("AAvoidJam", "RSB-" + str);
    }

    /**
     * Mode held by the board: MULTI_ROUTE by default, replaced through showWithMode.
     */
    public enum RouteSelectBoardMode {
        MULTI_ROUTE,
        AVOID_JAM,
    }
}
