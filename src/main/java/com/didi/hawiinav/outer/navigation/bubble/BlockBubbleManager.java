/*
 * Drives the on-route traffic bubble during navigation. showSections passes the route's traffic
 * sections to the map engine as block infos and remembers which section each generated block id
 * stands for. When the engine reports a block id through the registered listener, the matching
 * section goes to processSection, which builds the label, picks a thumbnail URL and adds or
 * updates the block bubble, or clears all state for type 2. Remaining distance and time are cached
 * across these calls and patched onto the shown section. Thumbnail downloads finish on the
 * main-thread handler and are dropped once resetState has set the hidden flag.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.hawaii.basic.DataHolder;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NavContext;
import com.didi.hawiinav.outer.navigation.NavRouteInfo;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.BlockBubbleSetting;
import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OutBlockInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拥堵气泡 Manager
 */
public class BlockBubbleManager extends BubbleBase {
    private static final String TAG = "NavBB";
    /**
     * Download callbacks are posted here so that adding or updating the bubble runs on the main
     * thread; cancelPending clears whatever is queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DidiMapExt.BlockEventListener blockEventListener;
    /**
     * Traffic type of the last processed section, starting at 0 and reset to 0, so the accident
     * notice fires only when the type changes.
     */
    private int lastTrafficType = 0;
    // key: 气泡ID（mapEngin回调）; value：对应的路况段
    private final Map<Long, NavTrafficSection> sectionMap = new HashMap<>();
    private final NavRouteInfo routeInfo;
    private final NavigationWrapper_V2 navigationWrapper;
    /**
     * Remaining distance and time, -1 while unknown; only positive values are copied onto sections
     * that the engine reports back.
     */
    private int leftDistance = -1;
    private int leftTime = -1;

    /**
     * Section currently shown; type 1 updates are ignored while it is null.
     */
    private NavTrafficSection currentSection = null;
    /**
     * Holds the network call of the latest thumbnail download so that resetState can cancel it.
     */
    private DataHolder<Object> dataHolder = null;

    /**
     * Set by resetState and cleared at the start of each processSection; a finished download skips
     * drawing while it is true.
     */
    private boolean hidden = false;

    public BlockBubbleManager(NavContext navContext, NavRouteInfo routeInfo, NavigationWrapper_V2 navigationWrapper) {
        super(navContext);
        this.routeInfo = routeInfo;
        this.navigationWrapper = navigationWrapper;
    }

    /**
     * Registers the engine callback only once; if the map is not available yet, nothing is stored,
     * so a later showSections tries again.
     */
    private void registerBlockListener() {
        if (blockEventListener == null) {
            DidiMap map = getMap();
            if (map == null) {
                return;
            }
            blockEventListener = new DidiMapExt.BlockEventListener() {
                @Override
                public void onBlockEvent(long Id, double lat, double lng) {
                    logDebug("onBlockEvent Id=" + Id);
                    NavTrafficSection navTrafficSection = sectionMap.get(Id);
                    if (navTrafficSection == null) {
                        logDebug("onBlockEvent navTrafficSection == null");
                        return;
                    }
                    navTrafficSection.setFromMapEngine(true);
                    // Applies the latest remaining distance and time, which were cached by
                    // showSections or by a passed-through update.
                    if (leftDistance > 0) {
                        navTrafficSection.setDistance(leftDistance);
                    }
                    if (leftTime > 0) {
                        navTrafficSection.setTime(leftTime);
                    }
                    boolean blockBubbleExist = ((LableMarkerManager_v3) map.getLableMarkerManager()).isBlockBubbleExist();
                    // With no bubble on the map this becomes an add (0) anchored at the coordinate
                    // the engine reported; otherwise it is an update (1) of the existing bubble.
                    int processType = 1;
                    if (!blockBubbleExist) {
                        processType = 0;
                        logDebug("onBlockEvent lat = " + lat + ", lng = " + lng);
                        navTrafficSection.setFlexibleStartPoint(new LatLng(lat, lng));
                    }
                    processSection(processType, navTrafficSection);
                }
            };
            ((DidiMapExt) map).setBlockEventListener(blockEventListener);
        }
    }

    /**
     * Replaces the route's block set and needs the map, the segments and their list. If geoPoints
     * is null it returns before calling the engine, although sectionMap has already been cleared
     * by then.
     */
    public void showSections(NavTrafficSectionSegments sectionSegments) {
        if (getMap() == null || sectionSegments == null || sectionSegments.navTrafficSectionList == null) {
            logDebug("SectionSegments something is null");
            return;
        }
        registerBlockListener();
        sectionMap.clear();
        int from = sectionSegments.from;
        final List<NavTrafficSection> navTrafficSectionList = sectionSegments.navTrafficSectionList;
        long routeId = routeInfo.getRouteId();
        final List<LatLng> geoPoints = routeInfo.getGeoPoints();
        if (geoPoints == null) {
            logDebug("SectionSegments geoPoints == null");
            return;
        }
        leftDistance = sectionSegments.leftDistance;
        leftTime = sectionSegments.leftTime;
        // Block ids are this time plus the loop index: a time of 1000 with three sections gives
        // 1000, 1001 and 1002, and a skipped section leaves a gap in the ids.
        long curId = HWSystem.currentTime();
        List<OutBlockInfo> blockInfos = new ArrayList<>();
        for (int i = 0; i < navTrafficSectionList.size(); i++) {
            NavTrafficSection navTrafficSection = navTrafficSectionList.get(i);
            // A section whose end index lies outside the route points is left out and never
            // mapped, so no engine event can refer to it.
            if (geoPoints.size() <= navTrafficSection.getEndNum()) {
                logDebug("SectionSegments geoPoints.size() <= navTrafficSection.getEndNum(), geoPoints.size() = " + geoPoints.size() + ", navTrafficSection.getEndNum() = " + navTrafficSection.getEndNum());
                continue;
            }
            OutBlockInfo outBlockInfo = new OutBlockInfo();
            outBlockInfo.blockId = curId + i;
            outBlockInfo.blockType = navTrafficSection.getTrafficSectionType();
            outBlockInfo.startPoint = new OutBlockInfo.Point();
            outBlockInfo.endPoint = new OutBlockInfo.Point();
            // 生态事件的 mapTrafficIcon 坐标索引超出路线点数时，限制为最后一个点
            if (ILableBubble.LableBubbleUtils.isEcologyEvent(navTrafficSection.getTrafficSectionType()) && null !=
                    navTrafficSection.getMapTrafficIcon()) {
                MapTrafficIcon trafficIcon = navTrafficSection.getMapTrafficIcon();
                if (trafficIcon.getCoorIndex() >= geoPoints.size()) {
                    logDebug("SectionSegments mapTrafficIcon.getCoorIndex() >= geoPoints.size()");
                    // With 50 route points, an index of 60 becomes 49.
                    trafficIcon.setCoorIndex(geoPoints.size()-1);
                }
            }
            outBlockInfo.startPoint.point = navTrafficSection.getStartPoint();
            outBlockInfo.startPoint.coorIndex = navTrafficSection.getStartNum();
            outBlockInfo.startPoint.offsetRate = navTrafficSection.getStartOffsetRate();
            outBlockInfo.startPoint.shapeOffset = navTrafficSection.getStartShapeOffset();
            outBlockInfo.endPoint.point = navTrafficSection.getEndPoint();
            outBlockInfo.endPoint.coorIndex = navTrafficSection.getEndNum();
            outBlockInfo.endPoint.offsetRate = navTrafficSection.getEndOffsetRate();
            outBlockInfo.endPoint.shapeOffset = navTrafficSection.getEndShapeOffset();
            blockInfos.add(outBlockInfo);
            // onBlockEvent uses this mapping to find the section for an engine id.
            sectionMap.put(outBlockInfo.blockId, navTrafficSection);
        }
        logDebug("SectionSegments Info=" + blockInfos);
        List<LatLng> pLatLngs = null;
        // Route points are passed only when from is not 1; with from equal to 1 the engine
        // receives null for them.
        if (from != 1) {
            pLatLngs = geoPoints;
        }
        DidiMapExt didiMap = (DidiMapExt) getMap();
        didiMap.updateBlockInfos(from, routeId, pLatLngs, blockInfos);
    }

    /**
     * Type 0 adds the bubble, 1 updates it and 2 clears all state. Any other type sets
     * currentSection as 0 does but then matches no switch case, so nothing is drawn.
     */
    public void processSection(int type, NavTrafficSection section) {
        DidiMap didiMap = getMap();
        if (didiMap == null || section == null) {
            return;
        }
        final LableMarkerManager_v3 lableMarkerManager_v3 = (LableMarkerManager_v3) didiMap.getLableMarkerManager();
        logDebug("process T=" + type + "," + section.isFromMapEngine());
        long routeId = routeInfo.getRouteId();

        // Cleared before the type check, so a new show after a reset lets pending downloads draw
        // again; type 2 sets it back through resetState.
        hidden = false;
        if (type == 2) {
            resetState();
            return;
        }
        if (type == 1) {
            if (currentSection == null) {
                logDebug("process return because currentNavTrafficSection == null");
                return;
            }
            // An update from the engine replaces the shown section. Any other update only lends
            // its distance and time to the shown section, which is then drawn in its place.
            if (section.isFromMapEngine()) {
                currentSection = section;
            } else {
                // 透传过来，先缓存一下，但是展示上的信息仍然使用mapEngin回调过来的
                leftDistance = section.getDistance();
                leftTime = section.getTime();
                currentSection.setDistance(leftDistance);
                currentSection.setTime(leftTime);
                section = currentSection;
            }
        } else {
            currentSection = section;
        }
        // blockBubble
        final List<LatLng> geoPoints = routeInfo.getGeoPoints();
        if (geoPoints == null || geoPoints.size() <= section.getEndNum()) {
            return;
        }

        // The name encodes distance and time, for example 1200 and 300 give "1200_300". A suffix
        // follows by event kind: accident info for ecology and single traffic events, and the POI
        // event name for POI events.
        String name = section.getDistance() + "_" + section.getTime();
        if (ILableBubble.LableBubbleUtils.isEcologyEvent(section.getTrafficSectionType())) {
            name += "_" + section.getAccidentInfo();
            navContext.onEcologyEvent();
        } else if (ILableBubble.LableBubbleUtils.isPOIEvent(section.getTrafficSectionType())) {
            name += "_" + ILableBubble.LableBubbleUtils.getPoiEventName(section.getTrafficSectionType());
        } else if (ILableBubble.LableBubbleUtils.isTrafficSingleEvent(section.getTrafficSectionType())) {
            name += "_" + section.getAccidentInfo();
        }
        logDebug("process newB=" + section.getStartNum() + "," + routeId + "," + name + "," + section.getEventId());
        final TextLableOnRoute lable = new TextLableOnRoute();
        LatLng latLng;
        // A point supplied by the engine for a fresh add takes precedence over the route point at
        // the start index.
        if (section.getFlexibleStartPoint() != null) {
            latLng = section.getFlexibleStartPoint();
        } else {
            latLng = geoPoints.get(section.getStartNum());
        }
        // x holds longitude and y holds latitude.
        lable.position.x = latLng.longitude;
        lable.position.y = latLng.latitude;
        lable.name = name;
        lable.type = 5;
        lable.eventId = section.getEventId();

        // The accident notice goes out only when the type differs from the last one, so
        // consecutive sections of the same type notify once.
        if (lastTrafficType != section.getTrafficSectionType()) {
            showAccidentBubble(section);
        }
        lastTrafficType = section.getTrafficSectionType();
        final BlockBubbleSetting setting = new BlockBubbleSetting(lable, null,
                section.getTrafficSectionType(),
                section.getMapTrafficIcon(),
                section.getBlockBubbleParam());
        setting.isNight = navigationWrapper.isNight();
        // The source of the URL depends on BubbleConfig.useIconThumbnail; a null or empty URL
        // means the bubble is drawn without a thumbnail.
        final String imgUrl = resolveThumbUrl(setting);
        if (!TextUtils.isEmpty(imgUrl)) {
            logDebug("Img-url:" + imgUrl);
            final Bitmap bitmap = BitmapUtil.loadBitmapFromCache(imgUrl);
            if (bitmap != null) {
                setting.thumbnailBitmap = bitmap;
                setting.thumbnailImageUrl = imgUrl;
            }
            // When the image is neither cached nor already downloading, a download starts and the
            // method returns, so the bubble first appears when the image arrives.
            if (bitmap == null && !BitmapUtil.isDownloadingBitmap(imgUrl)) {
                logDebug("new load block thumbImg = " + imgUrl);
                AsyncNetUtils.Callback blockBubbleCallback = new AsyncNetUtils.Callback() {
                    @Override
                    public void onSuccess(byte[] data) {
                        logDebug("new load block bitmap success");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A reset since the request means the bubble was removed, and
                                // drawing now would bring it back.
                                if (hidden) {
                                    logDebug("show after hide");
                                    return;
                                }

                                // Reads the cache instead of decoding data, so drawing relies on
                                // the download having stored the bitmap.
                                Bitmap bitmap = BitmapUtil.loadBitmapFromCache(imgUrl);
                                if (bitmap == null) {
                                    logDebug("download successfully, but no cache bitmap.");
                                    return;
                                }
                                setting.thumbnailBitmap = bitmap;
                                setting.thumbnailImageUrl = imgUrl;
                                switch (type) {
                                    case 0:
                                        lableMarkerManager_v3.addBlockBubble(setting);
                                        break;
                                    case 1:
                                        lableMarkerManager_v3.updateBlockBubble(setting);
                                        break;
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, Exception err) {
                        logDebug("new blockBubbleCallback onFailed : " + err.getMessage());
                    }
                };
                final int BUBBLE_TIMEOUT = 2000;
                // dataHolder receives the call handle so that resetState can cancel this request.
                dataHolder = new DataHolder<>();
                BitmapUtil.loadBitmapFromUrl(imgUrl, blockBubbleCallback, BUBBLE_TIMEOUT, dataHolder);
                return;
            } else if (bitmap == null && BitmapUtil.isDownloadingBitmap(imgUrl)) {
                logDebug("downloading and return");
                // 图片正在加载中
                return;
            }
        }
        // Reached with no thumbnail URL or with a cached bitmap, so the bubble is drawn at once.
        switch (type) {
            case 0:
                lableMarkerManager_v3.addBlockBubble(setting);
                break;
            case 1:
                lableMarkerManager_v3.updateBlockBubble(setting);
                break;
        }

    }

    public void cancelPending() {
        // Only runnables that are already queued are removed; downloads still running may post
        // later.
        handler.removeCallbacksAndMessages(null);
    }

    public void toggleNight(boolean isNight) {
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            LableMarkerManager_v3 lableMarkerManager_v3 = (LableMarkerManager_v3) didiMap.getLableMarkerManager();
            lableMarkerManager_v3.toggleBubbleNight(isNight);
        }
    }

    /**
     * Tears down in order: the engine's block infos are cleared with from 2, the bubble is
     * removed, cached state is reset, the download is cancelled, and hidden is set so that queued
     * callbacks skip drawing.
     */
    private void resetState() {
        DidiMap didiMap = getMap();
        if (didiMap == null) {
            return;
        }
        LableMarkerManager_v3 lableMarkerManager_v3 = (LableMarkerManager_v3) didiMap.getLableMarkerManager();
        long routeId = routeInfo.getRouteId();
        DidiMapExt didiMap2 = (DidiMapExt) getMap();
        didiMap2.updateBlockInfos(2, routeId, null, null);
        lableMarkerManager_v3.removeBlockBubble();

        lastTrafficType = 0;
        sectionMap.clear();
        currentSection = null;
        leftTime = -1;
        leftDistance = -1;

        if (dataHolder != null) {
            Object netCall = dataHolder.getVal();
            if (netCall != null) {
                AsyncNetUtils.cancel(netCall);
            }
            dataHolder = null;
        }

        hidden = true;
    }

    // 非拥堵、非POI类型的路况段，通知外部展示事故气泡
    private void showAccidentBubble(NavTrafficSection navTrafficSection) {
        if (navTrafficSection == null) {
            return;
        }
        // Types 0 and 5 are excluded. A missing icon is created and attached to the section, so
        // the wrapper always receives an icon.
        if (navTrafficSection.getTrafficSectionType() != 0 &&
                navTrafficSection.getTrafficSectionType() != 5) {
            MapTrafficIcon trafficIcon = navTrafficSection.getMapTrafficIcon();
            if (trafficIcon == null) {
                trafficIcon = new MapTrafficIcon();
                navTrafficSection.setMapTrafficIcon(trafficIcon);
            }

            trafficIcon.setTrafficType(navTrafficSection.getTrafficSectionType());
            trafficIcon.setStatus(1);
            navigationWrapper.onShowAccidentBubble(trafficIcon);
        }
    }

    private String resolveThumbUrl(final BlockBubbleSetting bubbleSetting) {
        if (BubbleConfig.useIconThumbnail) {
            return getIconThumbUrl(bubbleSetting);
        } else {
            return getEventThumbUrl(bubbleSetting);
        }
    }

    // 事件ICON
    private String getEventThumbUrl(BlockBubbleSetting bubbleSetting) {
        // Only type 5 with a non-empty thumbUrl list yields a URL, which is the first entry; all
        // other cases return null.
        if (bubbleSetting.trafficSectionType == 5) {
            if (bubbleSetting.blockBubbleParam != null && !CollectionsUtils.isEmpty(bubbleSetting.blockBubbleParam.thumbUrl)) {
                return bubbleSetting.blockBubbleParam.thumbUrl.get(0);
            }
        }
        return null;
    }

    // 传统ICON
    private String getIconThumbUrl(BlockBubbleSetting bubbleSetting) {
        // Type 5 and single traffic events use the first thumbUrl of the param. Ecology events
        // prefer the icon's thumbUrl and fall back to its iconUrl, which may itself be empty.
        // Other types get null.
        if (bubbleSetting.trafficSectionType == 5 ||
                ILableBubble.LableBubbleUtils.isTrafficSingleEvent(bubbleSetting.trafficSectionType)) {
            if (bubbleSetting.blockBubbleParam != null && bubbleSetting.blockBubbleParam.thumbUrl.size() > 0) {
                return bubbleSetting.blockBubbleParam.thumbUrl.get(0);
            }
        } else if (ILableBubble.LableBubbleUtils.isEcologyEvent(bubbleSetting.trafficSectionType)) {
            if (bubbleSetting.mapTrafficIcon != null) {
                if (!TextUtils.isEmpty(bubbleSetting.mapTrafficIcon.getThumbUrl())) {
                    return bubbleSetting.mapTrafficIcon.getThumbUrl();
                }
                return bubbleSetting.mapTrafficIcon.getIconUrl();
            }
        }
        return null;
    }

    private static void logDebug(final String s) {
        // All messages go under the NavBB tag with an "NBM-" prefix.
        HWLog.log(TAG, "NBM-" + s);
    }
}
