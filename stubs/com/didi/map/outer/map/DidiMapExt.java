/* Stand-in for the map SDK renderer's extended map (outside SDK): adds the navigation order facts getter. */
package com.didi.map.outer.map;

import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.MapElementClickListener;
import com.didi.map.outer.OnNavigationOrderInfo;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OutBlockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DidiMapExt extends DidiMap {
    private OnNavigationOrderInfo onNavigationOrderInfo;
    private MapElementClickListener mapElementClickListener;
    private final List<TrafficEventRoutePoint> trafficEventRoutePoints = new ArrayList<>();
    private final Set<String> hintIcons = new HashSet<>();
    private List<OutBlockInfo> blockInfos = new ArrayList<>();
    private int renderRequests;

    /** Told when the user taps a traffic block on the route. */
    public interface BlockEventListener {
        void onBlockEvent(long id, double lat, double lng);
    }

    private BlockEventListener blockEventListener;

    public void setBlockEventListener(BlockEventListener listener) {
        this.blockEventListener = listener;
    }

    public BlockEventListener getBlockEventListener() {
        return blockEventListener;
    }

    public MapElementClickListener getMapElementClickListener() {
        return mapElementClickListener;
    }

    public void setMapElementClickListener(MapElementClickListener listener) {
        this.mapElementClickListener = listener;
    }

    public List<TrafficEventRoutePoint> getTrafficEventRoutePoints() {
        return trafficEventRoutePoints;
    }

    public boolean hasHintIcon(String eventId) {
        return hintIcons.contains(eventId);
    }

    public void requestRender() {
        renderRequests++;
    }

    /** The traffic blocks on the route (from = 1: the route points are unchanged and may be null). */
    public void updateBlockInfos(int from, long routeId, List<LatLng> points, List<OutBlockInfo> blocks) {
        this.blockInfos = blocks == null ? new ArrayList<>() : new ArrayList<>(blocks);
    }

    public List<OutBlockInfo> getBlockInfos() {
        return blockInfos;
    }

    public OnNavigationOrderInfo getOnNavigationOrderInfo() {
        return onNavigationOrderInfo;
    }

    public void setOnNavigationOrderInfo(OnNavigationOrderInfo onNavigationOrderInfo) {
        this.onNavigationOrderInfo = onNavigationOrderInfo;
    }
}
