/*
 * Shows map markers (bubbles) and dashed polylines for the avoid and traffic entries held by an
 * AvoidInterHolder, and keeps them in step with route updates, day/night mode, zoom changes and
 * per-icon visibility. loadItems releases the current items, keeps only the valid entries from the
 * holder, and builds one TrafficIconItem for each. Each item adds its bubble through the map's
 * BubbleManager and draws its own polyline. A bitmap loader is registered with that manager under
 * a fixed key, and bubbles point their overlay resources at the same key. The iconShown and
 * activeIconId fields are shared, and each item reads them to decide its visibility. destroy
 * unregisters the loader and removes every overlay.
 */
package com.didi.hawiinav.route.holder;

import android.content.Context;
import android.graphics.Color;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawiinav.outer.navigation.NavRouteInfo;
import com.didi.hawiinav.outer.navigation.NaviContext;
import com.didi.map.AvoidInterFeed;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.outroute.AvoidInterIconUtil;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.base.bubble.outroute.TrafficIconBitmapLoader;
import com.didi.map.base.bubble.outroute.TrafficIconBitmapOpt;
import com.didi.map.core.element.MapElementClickListener;
import com.didi.map.core.element.TrafficEventElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.BubbleMarkerOptions;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.PolylineOverlay;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.DriverRouteParams;

import java.util.ArrayList;
import java.util.List;

public class OutRouteTrafficPresenter {

    /**
     * Zoom limits are inclusive, so levels 15 through 20 count as in range. Outside that range the
     * bubbles and polylines are hidden.
     */
    private static final int MIN_ZOOM_LEVEL = 15;
    private static final int MAX_ZOOM_LEVEL = 20;
    /**
     * Each item owns live map overlays, so it must be released through releaseItems before being
     * dropped. Otherwise its bubble and polyline stay on the map.
     */
    public final List<TrafficIconItem> items = new ArrayList<>();
    private final NaviContext naviContext;
    private final NavRouteInfo routeInfo;
    /**
     * With activeIconId, this hides exactly one icon, the one whose id matches, and only when
     * iconShown is false and the id is positive. Items created later read the same fields.
     */
    private boolean iconShown = true;
    private long activeIconId = 0;
    private boolean isNight = false;
    /**
     * Set only after a successful registration. If the BubbleManager is unavailable, it stays
     * false and later calls try again.
     */
    private boolean loaderRegistered = false;
    private final TrafficIconBitmapLoader bitmapLoader;
    private Context context;

    private final AvoidInterHolder holder;

    public OutRouteTrafficPresenter(NaviContext context, NavRouteInfo routeInfo, Context mContext, AvoidInterHolder holder) {
        this.naviContext = context;
        this.routeInfo = routeInfo;
        this.context = mContext;
        this.holder = holder;
        // The starting mode comes from the navigation config's night flag, so a later setNightMode
        // with the same value does nothing.
        this.isNight = isFeatureEnabled();
        bitmapLoader = new TrafficIconBitmapLoader(HWContextProvider.getContext());
        registerLoader();
    }

    /**
     * Registration is retried first because the map may not have had a BubbleManager when the
     * constructor ran.
     */
    public void onRouteUpdated() {
        registerLoader();
        if (this.holder.isReady()) {
            loadItems();
        }
    }

    /**
     * When the holder has no new data, existing items only redraw their polylines, and special
     * items skip even that. Bubbles stay as they are.
     */
    public void onRouteRefresh() {
        if (this.holder.isReady()) {
            loadItems();
        } else {
            if (CollectionsUtils.isEmpty(this.items)) {
                return;
            }
            logDebug("routeRefresh:" + CollectionsUtils.size(this.items));
            for (TrafficIconItem item : this.items) {
                item.rebuildPolyline();
            }
        }
    }

    public void destroy() {
        logDebug("destroy");
        unregisterLoader();
        releaseItems();
    }

    /**
     * The new state is stored before the search, so it also governs items created afterwards. Only
     * the first item with a matching id is refreshed.
     */
    public void updateIconState(long iconId, int iconVisibleRes, boolean iconVisible) {
        this.activeIconId = iconId;
        this.iconShown = iconVisible;
        logDebug("updateIconState=" + this.iconShown + "," +
                this.activeIconId + "," + iconId);
        for (TrafficIconItem item : this.items) {
            if (item.info.iconId == iconId) {
                item.updateVisibility();
                break;
            }
        }
    }

    /**
     * Setting the same mode again returns early. Each item also compares against its own flag, so
     * repeated calls cause no redraws.
     */
    public void setNightMode(boolean newNight) {
        if (this.isNight == newNight) {
            return;
        }
        String msg = "toggleDayNight:";
        logDebug(msg + newNight);
        this.isNight = newNight;
        if (CollectionsUtils.isEmpty(this.items)) {
            return;
        }
        for (TrafficIconItem item : this.items) {
            item.setNight(newNight);
        }
    }

    /**
     * The zoom range is checked once and applied to every item. zoomLevel itself is only logged.
     */
    public void onScaleChanged() {
        if (CollectionsUtils.isEmpty(this.items)) {
            return;
        }
        final int zoomLevel = getZoomLevel();
        boolean inRange = isZoomInRangeNow();
        logDebug("ScaleChange:" + zoomLevel + " " + inRange);
        for (TrafficIconItem item : this.items) {
            item.setPolylineVisible(inRange);
        }
    }

    /**
     * Removes every item's overlays before clearing the list, so nothing is left on the map
     * without a reference to it.
     */
    public void releaseItems() {
        for (TrafficIconItem item : this.items) {
            item.release();
        }
        items.clear();
    }

    /**
     * Releasing first lets a reload replace the old items instead of stacking duplicates on the
     * map.
     */
    private void loadItems() {
        releaseItems();
        registerLoader();
        List<NavRouteAvoidInterInfo> list = this.holder.getAvoidInterList();
        // An empty or null list returns here, before holder.reset is reached.
        if (CollectionsUtils.isEmpty(list)) {
            logDebug("setData-NoData");
            return;
        }
        for (NavRouteAvoidInterInfo data : list) {
            if (!isValidInfo(data)) {
                continue;
            }
            logDebug("setData:" + data);
            // An exposure event (isExpose true) is reported once per valid entry each time items
            // are loaded.
            reportIconEvent(true, data);
            this.items.add(new TrafficIconItem(data, isFeatureEnabled()));
        }
        this.holder.reset();
    }

    private boolean shouldShowIcon(long iconId) {
        // Example: with iconShown false and activeIconId 7, icon 7 is hidden and icon 8 is shown.
        // With activeIconId 0, every icon is shown.
        return iconShown || activeIconId <= 0 || activeIconId != iconId;
    }

    /**
     * Rejects null entries, AOI entries, and icon types that have no entry in the day icon name
     * map.
     */
    private boolean isValidInfo(NavRouteAvoidInterInfo data) {
        if (data == null) {
            return false;
        }
        if (data.isAOI()) {
            logDebug("check-E-AOI");
            return false;
        }
        if (!AvoidInterIconUtil.DAY_ICON_NAMES.containsKey(data.iconType)) {
            logDebug("check-E-type:" + data.iconType);
            return false;
        }
        return true;
    }

    /**
     * Uses the same key string that createOverlayRect passes to TrafficIconBitmapOpt.
     */
    private void registerLoader() {
        if (this.loaderRegistered) {
            return;
        }
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.registerBitmapLoader("OutRouteTrafficIconBitmapLoader", bitmapLoader);
            this.loaderRegistered = true;
        }
    }

    private void unregisterLoader() {
        if (!this.loaderRegistered) {
            return;
        }
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) {
            bubbleManager.unregisterBitmapLoader("OutRouteTrafficIconBitmapLoader");
            this.loaderRegistered = false;
        }
    }

    /**
     * Without route params, uid, oid and scene are all empty strings. Order stage 1 maps to
     * "pickwait", stage 4 to "ontheway", and any other stage leaves the scene empty.
     */
    private void reportIconEvent(boolean isExpose, NavRouteAvoidInterInfo info) {
        if (info == null) {
            return;
        }
        final int iconType = info.iconType;
        final int explainType = info.explainType;
        String scene = "";
        String uid = "";
        String oid = "";
        DriverRouteParamReq param = getDriverRouteParam();
        if (param != null) {
            final String name = param.userId;
            oid = param.orderId;
            uid = name;
            logDebug("toOMG:" + param.orderStage + " " + oid + " " + uid);
            if (1 == param.orderStage) {
                scene = "pickwait";
            } else if (4 == param.orderStage) {
                scene = "ontheway";
            }
        }
        AvoidInterFeed.trackIconEvent(isExpose, uid, oid, scene, String.valueOf(iconType), String.valueOf(explainType));
    }

    /**
     * Returns null when the route has no driver params. reportIconEvent then falls back to empty
     * fields.
     */
    private DriverRouteParamReq getDriverRouteParam() {
        DriverRouteParams paramResp = routeInfo.getDriverRouteParams();
        if (paramResp != null) {
            return paramResp.getRequest();
        }
        return null;
    }

    private DidiMap getMap() {
        return naviContext.getMap();
    }

    /**
     * If the map is not a DidiMapExt, the failed cast is caught and null is returned. Every caller
     * then skips its bubble work.
     */
    private BubbleManager getBubbleManager() {
        try {
            DidiMapExt map = (DidiMapExt) getMap();
            return map != null ? map.getBubbleManager() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1 when there is no map. isZoomInRangeNow treats any negative level as in range, so
     * icons stay visible when the zoom is unknown.
     */
    private int getZoomLevel() {
        DidiMap map = getMap();
        return map != null ? map.getScaleLevel() : -1;
    }

    /**
     * Reads the config's night flag. It sets the starting mode and the mode for each new item.
     */
    private boolean isFeatureEnabled() {
        return naviContext.getConfig().isNightMode();
    }

    private boolean isPolylineEnabled() {
        return true;
    }

    private boolean isZoomInRangeNow() {
        final int zoomLevel = getZoomLevel();
        return zoomLevel >= 0 ? isZoomInRange(zoomLevel) : true;
    }

    /**
     * Example: level 14 gives false, while levels 15 and 20 give true.
     */
    private boolean isZoomInRange(int zoomLevel) {
        return MIN_ZOOM_LEVEL <= zoomLevel && zoomLevel <= MAX_ZOOM_LEVEL;
    }

    private static void logDebug(final String msg) {
        HWLog.d("RouteAvoidInterInfo", msg);
    }

    /**
     * Holds one bubble and at most one polyline for a single entry. Icon type 3 marks the item as
     * special, which changes how its polyline is drawn and rebuilt.
     */
    class TrafficIconItem {
        private final NavRouteAvoidInterInfo info;
        private Bubble bubble;
        private boolean nightMode;
        private PolylineOverlay polyline;
        private final boolean isSpecial;

        public TrafficIconItem(NavRouteAvoidInterInfo data, boolean isNight) {
            this.info = data;
            this.nightMode = isNight;
            this.isSpecial = 3 == data.iconType;
            this.createBubble();
            this.drawPolyline();
        }

        public void release() {
            removePolyline();
            removeBubble();
        }

        /**
         * Only non-special items redraw their polyline here. The bubble gets a new show-info
         * string and overlay rect carrying the new night flag, and is then pushed back to the
         * manager.
         */
        public void setNight(boolean value) {
            if (this.nightMode == value) {
                return;
            }
            this.nightMode = value;
            if (!this.isSpecial) {
                removePolyline();
                drawPolyline();
            }
            if (this.bubble != null) {
                BubbleManager bubbleManager = getBubbleManager();
                if (bubbleManager != null) {
                    this.bubble.setShowInfo("out_route_traffic_event_icon|" + this.nightMode);
                    this.bubble.updateOverlayRect(createOverlayRect());
                    bubbleManager.updateBubble(this.bubble);
                }
            }
        }

        /**
         * After changing the polyline, the bubble is checked again so both follow the same zoom
         * state.
         */
        public void setPolylineVisible(boolean value) {
            if (this.polyline != null) {
                this.polyline.setVisible(value);
            }
            updateVisibility();
        }

        /**
         * Changes the bubble and asks for a render only when its visibility actually differs. A
         * failed cast during the render request is caught.
         */
        public void updateVisibility() {
            if (this.bubble != null) {
                boolean isVisible = this.bubble.isVisible();
                boolean isVisibleForZoom = isVisibleForZoom();
                if (isVisible != isVisibleForZoom) {
                    this.bubble.setVisible(isVisibleForZoom);
                    try {
                        ((DidiMapExt) getMap()).requestRender();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Special items keep their existing polyline. The others are removed and drawn again from
         * the entry's current geometry.
         */
        public void rebuildPolyline() {
            if (isSpecial) {
                return;
            }
            removePolyline();
            drawPolyline();
        }

        private void removePolyline() {
            if (this.polyline != null) {
                this.polyline.remove();
                this.polyline = null;
            }
        }

        /**
         * If the manager cannot be obtained, the bubble reference is kept and the bubble is not
         * removed.
         */
        private void removeBubble() {
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null && this.bubble != null) {
                bubbleManager.removeBubble(this.bubble.getId());
                this.bubble = null;
            }
        }

        /**
         * The bubble is type 16, with the collision type the manager gives for that type, and
         * priority 0. Its starting visibility uses the same check as updateVisibility. It is added
         * only when a manager is available.
         */
        private void createBubble() {
            BubbleMarkerOptions markerOptions = new BubbleMarkerOptions(this.info.iconPosition);
            this.bubble = new Bubble(markerOptions);
            this.bubble.setTag("out_route_traffic_event_icon");
            this.bubble.setShowInfo("out_route_traffic_event_icon|" + this.nightMode);
            this.bubble.position(this.info.iconPosition);
            this.bubble.setzIndex(getZIndex(this.info.iconType));
            this.bubble.setType(16);
            this.bubble.setCollisionType(BubbleManager.getCollisionType(16));
            this.bubble.setPriority(0);
            this.bubble.setVisible(isVisibleForZoom());
            // The angle is cast to long, so any fractional part is dropped.
            this.bubble.setAngle((long) this.info.angle);
            this.bubble.setGeoAngle(hasExtraIconType());
            this.bubble.updateOverlayRect(this.createOverlayRect());
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                bubbleManager.addBubble(this.bubble);
            }
        }

        /**
         * Icon types found in the connected type map use the mapped value as z-index, and every
         * other type uses 0.
         */
        private int getZIndex(int iconType) {
            return AvoidInterIconUtil.CONNECTED_ICON_TYPES.containsKey(iconType) ? AvoidInterIconUtil.CONNECTED_ICON_TYPES.get(iconType) : 0;
        }

        /**
         * Centred on the icon with both anchors at 0.5. The resource paths carry the bubble id,
         * the loader key and the icon type, along with the current night flag.
         */
        private Bubble.OverlayRect createOverlayRect() {
            Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(this.bubble.getId());
            overlayRect.anchorX = 0.5f;
            overlayRect.anchorY = 0.5f;
            overlayRect.width = TrafficIconBitmapLoader.ICON_HEIGHT;
            overlayRect.height = TrafficIconBitmapLoader.ICON_WIDTH;
            overlayRect.resourcePaths = new TrafficIconBitmapOpt(this.bubble.getId(), "OutRouteTrafficIconBitmapLoader", info.iconType);
            overlayRect.resourcePaths.setNight(this.nightMode);
            return overlayRect;
        }

        /**
         * Geo angle is turned on only for icon types 9 through 12.
         */
        private boolean hasExtraIconType() {
            return info.iconType == 9 || info.iconType == 10 || info.iconType == 11 || info.iconType == 12;
        }

        /**
         * Needs a positive iconId and a map. The local TrafficEventElement named info hides the
         * field, so the entry's data is read through this.info. A click event (isExpose false) is
         * reported before the listener is called.
         */
        private void onBubbleClick() {
            if (this.info.iconId <= 0) {
                OutRouteTrafficPresenter.logDebug("click-N-invalid iconId");
                return;
            }
            DidiMapExt map = (DidiMapExt) getMap();
            if (map == null) {
                logDebug("click-N-map=null");
                return;
            }
            MapElementClickListener listener = map.getMapElementClickListener();
            if (null != listener) {
                TrafficEventElement info = new TrafficEventElement();
                info.setIconId(this.info.iconId);
                info.setIconType(this.info.iconType);
                info.setAngle(this.info.angle);
                info.setPosition(this.info.iconPosition);
                info.setIconHint(this.info.iconHint);
                info.setImageUrl(this.info.imgUrl);
                info.setGeos(this.info.geos);
                info.setLabelTitle(this.info.labelTitle);
                info.setLabelDesc(this.info.labelDesc);
                info.setLocDescription(this.info.locDescription);
                info.setExplainType(this.info.explainType);
                OutRouteTrafficPresenter.logDebug("click:" + info);
                OutRouteTrafficPresenter.this.reportIconEvent(false, this.info);
                listener.onTrafficEventClick(info);
            }
        }

        /**
         * Both conditions must hold: the icon must not be the one hidden by updateIconState, and
         * the zoom must be in range or unknown.
         */
        public boolean isVisibleForZoom() {
            return shouldShowIcon(this.info.iconId) && OutRouteTrafficPresenter.this.isZoomInRangeNow();
        }

        /**
         * Special items draw a 15-wide dashed line at z-index 9 in the muted palette. Other items
         * draw a 6-wide dashed line at z-index 5 in the red palette, except that explainType 3
         * draws no line. The polyline stays null when there is no map.
         */
        private void drawPolyline() {
            if (this.isSpecial) {
                if (!isPolylineEnabled()) {
                    return;
                }
            }
            PolylineOptions options = new PolylineOptions();
            options.points(this.info.geos);
            options.clickable(false);
            options.arrow(false);
            if (this.isSpecial) {
                options.dashed(true);
                options.zIndex(9);
                options.color(Color.parseColor(getColorHex(this.nightMode, true)));
                options.width(15.0f);
                options.border(false);
            } else {
                if (3 == this.info.explainType) {
                    return;
                }
                options.zIndex(5);
                options.dashed(true);
                options.color(Color.parseColor(getColorHex(this.nightMode, false)));
                options.width(6.0f);
                options.border(false);
            }
            DidiMap map = getMap();
            if (map != null) {
                this.polyline = map.addPolyline(options);
            }


        }

        /**
         * Example: night and blue gives "#313948", and day without blue gives "#FA7481".
         */
        private String getColorHex(boolean isNight, boolean isBlue) {
            if (isBlue) {
                return isNight ? "#313948" : "#DAE0EB";
            } else {
                return isNight ? "#AC3B49" : "#FA7481";
            }
        }
    }
}
