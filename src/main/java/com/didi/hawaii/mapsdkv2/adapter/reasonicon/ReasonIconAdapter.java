/*
 * Draws route reason icons on the map as bubbles, keyed by caller-supplied string keys, and
 * removes them as the route position moves past them. Params that are on the route become
 * collision-managed bubbles whose z-index, priority, rotation and reason index depend on
 * param.type. Off-route params of type 2 instead get a separate bubble kind (reason index 10), a
 * line from the line manager and a report. Four maps (bubbles, params and the two key/reasonID
 * maps) are kept in step on every add and remove. The scale listener registered in the constructor
 * re-applies visibility whenever the zoom changes.
 */
package com.didi.hawaii.mapsdkv2.adapter.reasonicon;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.mapsdkv2.adapter.MapControlAdapter;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.alpha.maps.internal.IMapControlDelegate;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.DriverRouteParamReqTransfer;
import com.didi.map.outer.OnNavigationOrderInfo;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.GeoPosition;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReasonIconAdapter {

    /**
     * Inclusive zoom window shared by shouldShow and inZoomRange: levels 15 through 20 show icons,
     * and 14 or 21 hide them.
     */
    private static int maxZoom = 20;
    private static int minZoom = 15;

    private final DidiMapExt mapExt;
    private final IMapControlDelegate mapControlDelegate;
    private BubbleManager bubbleManager = null;

    /**
     * Applies only to on-route bubbles; off-route bubbles depend on zoom alone.
     */
    private boolean iconsVisible = true;
    private final UnreasonRouteIconBitmapLoader bitmapLoader;
    private final HashMap<String, Bubble> bubbles = new HashMap<>();
    /**
     * Inverse of reasonIdByKey; addIcon also uses it to reject a param whose reasonID is already
     * drawn, even under a different key.
     */
    private final HashMap<Long, String> keyByReasonId = new HashMap<>();
    private final HashMap<String, Long> reasonIdByKey = new HashMap<>();
    /**
     * Raw input params, which may include entries that never got a bubble (off-route types other
     * than 2, or duplicate reasonIDs).
     */
    private final HashMap<String, ReasonForUnreasonableRouteIconParam> params = new HashMap<>();
    private final UnreasonableLineManager lineManager;

    /**
     * Reads the zoom level fresh from the map on each scale change; onZoomChanged does not use the
     * value it is passed.
     */
    private final OnMapScaleChangedListener scaleListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType scaleChangedType) {
            if (mapExt != null) {
                int zoom = mapExt.getZoomLevel();
                onZoomChanged(zoom);
            }
        }
    };

    /**
     * The bitmap loader must be registered before any bubble is added, because every overlay
     * refers to it by the same name string. The night flag starts from the map's current mode.
     */
    public ReasonIconAdapter(DidiMapExt mapExt, MapControlAdapter ctrlAdapter) {
        this.mapExt = mapExt;
        this.bubbleManager = mapExt.getBubbleManager();
        this.mapControlDelegate = ctrlAdapter;
        bitmapLoader = new UnreasonRouteIconBitmapLoader(HWContextProvider.getContext());
        bubbleManager.registerBitmapLoader("UnreasonRouteIconBitmapLoader", bitmapLoader);
        lineManager = new UnreasonableLineManager(mapExt, ctrlAdapter, this);
        mapExt.addOnMapScaleChangedListener(scaleListener);
        this.night = mapExt.isNightMode();
        log("init-" + this.night);
    }

    /**
     * Replaces everything: bubbles, id maps and params are cleared, lines are cleared separately,
     * then each entry is added. Collision is resolved once after the whole batch. Null or empty
     * input only clears.
     */
    public void setReasonIcons(HashMap<String, ReasonForUnreasonableRouteIconParam> icons) {
        clearAll();
        lineManager.clearAll();

        if (icons != null && !icons.isEmpty()) {
            // Params are stored before addIcon runs, so entries that addIcon skips still remain in
            // params.
            params.putAll(icons);
            for (Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry : icons.entrySet()) {
                addIcon(entry);
            }
            bubbleManager.handleBubbleCollision();
        }
    }

    /**
     * Merges without clearing. An entry whose reasonID is already drawn adds no bubble, but its
     * param still overwrites any value stored under the same key.
     */
    public void addReasonIcons(HashMap<String, ReasonForUnreasonableRouteIconParam> icons) {
        if (icons != null && !icons.isEmpty()) {
            for (Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry : icons.entrySet()) {
                addIcon(entry);
                params.put(entry.getKey(), entry.getValue());
            }
            bubbleManager.handleBubbleCollision();
        }
    }

    private void addIcon(Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry) {
        if (entry == null) {
            return;
        }
        ReasonForUnreasonableRouteIconParam param = entry.getValue();

        if (param == null) {
            return;
        }

        // Duplicate check is by reasonID, not by key.
        if (keyByReasonId.containsKey(param.reasonID)) {
            return;
        }

        log("add:" + param);

        // Off-route params other than type 2 are dropped here with nothing drawn.
        if (!param.onRoute()) {
            if (2 == param.type) {
                addNbIcon(entry, param);
                // 避让线
                lineManager.addLine(param);

                NavRouteAvoidInterInfo avoidInterInfo = buildAvoidInfo(param);
                reportToOmg(true, avoidInterInfo);
            }
            return;
        }

        // On-route path: the bubble sits at actualLocation and is sized from the loader's icon
        // dimensions.
        GeoPosition geoPoint = new GeoPosition(param.actualLocation);
        Bubble bubble = new Bubble(geoPoint);
        bubble.setTag("reason_bubble");
        bubble.position(param.actualLocation);
        // Types 4 and 5 sit at z 12 with priority 349, below the others at z 13. For example, type
        // 3 gets z 13 and priority 352, and type 1 gets priority 350.
        if (param.type == 5 || param.type == 4) {
            bubble.setzIndex(12);
        } else {
            bubble.setzIndex(13);
        }
        bubble.setType(2);
        bubble.setCollisionType(49202);
        if (param.type == 1) {
            bubble.setPriority(350);
        } else if (param.type == 2) {
            bubble.setPriority(351);
        } else if (param.type == 3) {
            bubble.setPriority(352);
        } else if (param.type == 4 || param.type == 5) {
            bubble.setPriority(349);
        }
        // Only types other than 4 and 5 are rotated, and iconAngle is applied in map (geo)
        // orientation.
        if (param.type != 4 && param.type != 5) {
            bubble.setAngle(param.iconAngle);
            bubble.setGeoAngle(true);
        }
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
        overlayRect.anchorX = 0.5f;
        overlayRect.anchorY = 0.5f;
        overlayRect.width = bitmapLoader.iconWidth;
        overlayRect.height = bitmapLoader.iconHeight;
        ReasonIconBubbleOpt opt = new ReasonIconBubbleOpt(bubble.getId(), "UnreasonRouteIconBitmapLoader");
        // Night comes from the map here, not from the night field; setNight never restyles
        // on-route bubbles.
        opt.setNight(mapExt.isNightMode());
        // Type 1 passes trafficRegulationsType through as the index. Types 2 to 5 map to 5, 6, 8
        // and 9. Index 10 is never produced here, which keeps on-route bubbles distinct for
        // isNbIcon. Other types leave the option's default index.
        if (param.type == 1) {
            opt.setReasonIndex(param.trafficRegulationsType);
        } else if (param.type == 2) {
            opt.setReasonIndex(5);
        } else if (param.type == 3) {
            opt.setReasonIndex(6);
        } else if (param.type == 4) {
            opt.setReasonIndex(8);
        } else if (param.type == 5) {
            opt.setReasonIndex(9);
        }
        overlayRect.resourcePaths = opt;

        log("addBubble:" + bubble.getId());
        // Example: at zoom 14 the bubble starts hidden even while iconsVisible is true.
        bubble.setVisible(iconsVisible && inZoomRange(entry.getKey()));

        bubble.updateOverlayRect(overlayRect);
        // Maps are updated only when the bubble was actually handed to the manager, so the id maps
        // never point at an undrawn bubble.
        if (bubbleManager != null) {
            bubbleManager.addBubble(bubble);
            bubbles.put(entry.getKey(), bubble);
            keyByReasonId.put(param.reasonID, entry.getKey());
            reasonIdByKey.put(entry.getKey(), param.reasonID);
        }
    }

    /**
     * Kept in sync with the map by setNight and read by buildOverlayRect and the off-route
     * showInfo tag.
     */
    private boolean night = false;

    public boolean isNight() {
        return night;
    }

    /**
     * Off-route bubble: z 5 and priority 0 place it beneath on-route icons, and it uses the
     * manager's collision type for bubble type 16. Its visibility ignores iconsVisible.
     */
    private void addNbIcon(Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry,
                           ReasonForUnreasonableRouteIconParam param) {
        GeoPosition geoPoint = new GeoPosition(param.actualLocation);
        Bubble bubble = new Bubble(geoPoint);
        bubble.setTag("reason_bubble");
        // The show-info string embeds the night flag; setNight rewrites it when the mode changes.
        bubble.setShowInfo("reason_bubble|" + night);
        bubble.position(param.actualLocation);
        bubble.setzIndex(5);
        bubble.setType(16);
        bubble.setCollisionType(BubbleManager.getCollisionType(16));
        bubble.setPriority(0);
        bubble.setAngle(param.iconAngle);
        bubble.setGeoAngle(true);

        // The zoom is fetched only for the log line; visibility comes from inZoomRange.
        int zoom = mapExt != null ? mapExt.getZoomLevel() : -1;
        boolean inZoomRange = inZoomRange(entry.getKey());
        log("drawNBIcon:" + inZoomRange + " " + entry.getKey() + " " + zoom);

        bubble.setVisible(inZoomRange);

        bubble.updateOverlayRect(buildOverlayRect(bubble.getId()));
        if (bubbleManager != null) {
            bubbleManager.addBubble(bubble);
            bubbles.put(entry.getKey(), bubble);
            keyByReasonId.put(param.reasonID, entry.getKey());
            reasonIdByKey.put(entry.getKey(), param.reasonID);
        }
    }

    /**
     * Builds the off-route overlay using the night field and reason index 10, the marker that
     * isNbIcon checks.
     */
    private Bubble.OverlayRect buildOverlayRect(long bubbleId) {
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubbleId);

        overlayRect.anchorX = 0.5f;
        overlayRect.anchorY = 0.5f;
        overlayRect.width = bitmapLoader.iconWidth;
        overlayRect.height = bitmapLoader.iconHeight;
        ReasonIconBubbleOpt opt = new ReasonIconBubbleOpt(bubbleId, "UnreasonRouteIconBitmapLoader");
        opt.setNight(night);
        opt.setReasonIndex(10);
        overlayRect.resourcePaths = opt;
        return overlayRect;
    }

    /**
     * The zoom argument is unused; visibility is recomputed from the map's current level.
     */
    private void onZoomChanged(int zoom) {
        refreshVisibility();
        bubbleManager.handleBubbleCollision();
    }

    /**
     * Off-route bubbles follow zoom only, while on-route bubbles also need iconsVisible.
     */
    private void refreshVisibility() {
        for (Map.Entry<String, Bubble> entry : bubbles.entrySet()) {
            Bubble bubble = entry.getValue();
            String key = entry.getKey();
            if (isNbIcon(bubble)) {
                bubble.setVisible(inZoomRange(key));
            } else {
                bubble.setVisible(shouldShow(key));
            }
        }
        bubbleManager.handleBubbleCollision();
    }

    /**
     * A null or empty key returns false and also sets iconsVisible to false. That hides on-route
     * icons in later checks and changes what setIconsVisible compares against.
     */
    private boolean shouldShow(String key) {
        if (key == null || key.isEmpty()) {
            iconsVisible = false;
            return false;
        }
        return mapExt != null
                && mapExt.getZoomLevel() >= minZoom
                && mapExt.getZoomLevel() <= maxZoom
                && iconsVisible;
    }

    /**
     * Same window test as shouldShow, but without reading or changing iconsVisible.
     */
    private boolean inZoomRange(String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }

        return mapExt != null
                && mapExt.getZoomLevel() >= minZoom
                && mapExt.getZoomLevel() <= maxZoom;
    }

    /**
     * Removes each bubble from the manager, then its id-map entries and params, through the
     * iterator so the loop stays valid. Entries holding a null bubble are skipped and left in
     * place. Lines are not touched; setReasonIcons clears them separately.
     */
    private void clearAll() {
        Iterator<Map.Entry<String, Bubble>> iterator = bubbles.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Bubble> entry = iterator.next();
            Bubble bubble = entry.getValue();
            if (bubble == null) {
                continue;
            }
            bubbleManager.removeBubble(bubble.getId());
            String key = entry.getKey();
            if (reasonIdByKey.containsKey(key)) {
                long reasonId = reasonIdByKey.get(key);
                keyByReasonId.remove(reasonId);
                reasonIdByKey.remove(key);
            }
            params.remove(key);
            iterator.remove();
        }
    }

    /**
     * Unknown keys are a no-op. The line is removed by reasonID, so it only goes away when the key
     * has an id mapping.
     */
    public void removeIcon(String key) {
        Bubble bubble = bubbles.get(key);
        if (bubble == null) {
            return;
        }
        bubbleManager.removeBubble(bubble.getId());
        bubbles.remove(key);
        params.remove(key);
        if (reasonIdByKey.containsKey(key)) {
            long reasonId = reasonIdByKey.get(key);
            keyByReasonId.remove(reasonId);
            lineManager.removeLine(reasonId);
            reasonIdByKey.remove(key);
        }
    }

    public void removeIconsByCoor(int index, double offset) {
        if (params == null || params.isEmpty()) {
            return;
        }
        // Removes icons the current position has passed. Example: an icon at coorIndex 5 with the
        // current index 6 is removed. At coorIndex 6 with shapeOffset 2.0, offset 3.5 removes it
        // (3.0 < 3.5), but offset 3.0 keeps it. An icon with coorIndex above the index stays.
        Iterator<Map.Entry<String, ReasonForUnreasonableRouteIconParam>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry = iterator.next();
            String key = entry.getKey();
            ReasonForUnreasonableRouteIconParam param = entry.getValue();
            // Params with a negative coorIndex are logged and kept, so they are never removed by
            // position.
            if (param == null || param.coorIndex < 0) {
                if (param != null && param.coorIndex < 0) {
                    HWLog.write("hw", "removeReasonIcon " + "coorIndex = " + param.coorIndex);
                }
                continue;
            }

            // Only icons already passed by the current route position are removed
            if (param.coorIndex >= index && !(param.coorIndex == index && param.shapeOffset + 1 < offset)) {
                continue;
            }
            // Params with no bubble (skipped in addIcon) stay in params even when passed.
            Bubble bubble = bubbles.get(key);
            if (bubble == null) {
                continue;
            }
            HWLog.write("hw","removeReasonIcon by index && offset"
                    + " reasonIconCoorIndex = " + param.coorIndex
                    + "reasonIconShapeOffset = " + param.shapeOffset
                    + "indexNow = " + index
                    + "offsetNow = " + offset);
            bubbleManager.removeBubble(bubble.getId());
            bubbles.remove(key);
            if (reasonIdByKey.containsKey(key)) {
                long reasonId = reasonIdByKey.get(key);
                keyByReasonId.remove(reasonId);
                lineManager.removeLine(reasonId);
                reasonIdByKey.remove(key);
            }
            // Removing through the iterator drops the param while the loop continues over params.
            iterator.remove();
        }
    }

    /**
     * Returns early when the flag is unchanged. Off-route bubbles are skipped. Zoom is not
     * checked, so setting true shows on-route bubbles even outside 15–20 until the next zoom
     * change. The flag is stored after the loop.
     */
    public void setIconsVisible(boolean visible) {
        if (this.iconsVisible == visible) {
            return;
        }
        log("setReasonIconsVisible:" + visible);
        for (Map.Entry<String, Bubble> entry : bubbles.entrySet()) {
            Bubble bubble = entry.getValue();
            if (bubble == null || isNbIcon(bubble)) {
                continue;
            }
            bubble.setVisible(visible);
        }
        bubbleManager.handleBubbleCollision();
        this.iconsVisible = visible;
    }

    /**
     * The line manager is restyled even when there are no bubbles. Only off-route bubbles get a
     * rebuilt overlay and show-info, pushed through updateBubble. Any exception in the loop is
     * printed and swallowed.
     */
    public void setNight(boolean night) {

        if (night == this.night) {
            return;
        }
        this.night = night;
        lineManager.setDarkMode(night);
        try {
            if (CollectionsUtils.isEmpty(bubbles)) {
                return;
            }

            for (Map.Entry<String, Bubble> entry : bubbles.entrySet()) {
                Bubble bubble = entry.getValue();
                if (bubble == null) {
                    continue;
                }
                if (isNbIcon(bubble) && bubbleManager != null) {
                    bubble.setShowInfo("reason_bubble|" + night);
                    bubble.updateOverlayRect(buildOverlayRect(bubble.getId()));
                    bubbleManager.updateBubble(bubble);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Off-route icons are marked with reason index 10
    private boolean isNbIcon(Bubble bubble) {
        // The cast assumes the first overlay's resourcePaths is a ReasonIconBubbleOpt, as it is
        // for every bubble built in this class.
        if (bubble == null) {
            return false;
        }
        if (CollectionsUtils.isEmpty(bubble.getOverLayRects())) {
            return false;
        }
        Bubble.OverlayRect rect = bubble.getOverlayRect(0);
        if (rect == null) {
            return false;
        }
        ReasonIconBubbleOpt opt = (ReasonIconBubbleOpt) rect.resourcePaths;
        return opt != null && opt.getReasonIndex() == 10;
    }

    /**
     * The param is not read; every report carries icon type 3 and explain type 4.
     */
    private NavRouteAvoidInterInfo buildAvoidInfo(ReasonForUnreasonableRouteIconParam param) {

        NavRouteAvoidInterInfo info = new NavRouteAvoidInterInfo();
        info.iconType = 3;
        info.explainType = 4;
        return info;
    }

    /**
     * City, order id and stage fall back to empty strings when the map, listener or params are
     * missing. Stage 1 maps to "pickwait", stage 4 to "ontheway", and any other stage to an empty
     * string.
     */
    private void reportToOmg(boolean display, NavRouteAvoidInterInfo info) {
        if (info == null) {
            return;
        }
        int iconType = info.iconType;
        int explainType = info.explainType;
        String city = "";
        String orderId = "";
        String orderStage = "";
        if (mapExt != null) {
            final OnNavigationOrderInfo navOrderGetterListener =
                    mapExt.getOnNavigationOrderInfo();
            if (navOrderGetterListener != null) {
                DriverRouteParamReqTransfer info1 = navOrderGetterListener.doParamGet();
                if (info1 != null) {
                    city = info1.cityId;
                    orderId = info1.orderId;
                    log("toOMG:" + info1);

                    if (1 == info1.orderStage) {
                        orderStage = "pickwait";
                    } else if (4 == info1.orderStage) {
                        orderStage = "ontheway";
                    }
                } else {
                    log("toOmg-info-null");
                }
            } else {
                log("toOmg-listener-null");
            }
        }
        com.didi.map.MapOmegaReporter.reportAvoidIcon(
                display, city, orderId, orderStage, String.valueOf(iconType), String.valueOf(explainType));
    }

    /**
     * All messages share the "Unreasonable" tag with a "URID-" prefix so they can be filtered
     * together.
     */
    private static void log(String text) {
        HWLog.write("Unreasonable", "URID-" + text);
    }
}
