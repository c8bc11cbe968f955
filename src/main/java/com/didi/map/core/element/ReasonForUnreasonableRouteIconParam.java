package com.didi.map.core.element;

import com.didi.map.outer.model.MercatorPoint;

import java.util.ArrayList;
import java.util.List;

/** Why a route looks unreasonable (a closed road, a turn ban, ...): where its icon goes and the links it concerns. */
public class ReasonForUnreasonableRouteIconParam {
    public int type;
    public int trafficRegulationsType;
    public MercatorPoint actualLocation;
    public int iconAngle;
    public long reasonID;
    public int coorIndex;
    public int shapeOffset;
    public boolean oneTheRoute;
    public List<ReasonForUnreasonableRouteLinkAttr> linkList;
    public String routeId;

    public boolean onRoute() {
        return oneTheRoute;
    }

    /** The points of all the links, in order. */
    public List<MercatorPoint> getLinkAllPoints() {
        List<MercatorPoint> points = new ArrayList<>();
        if (linkList != null) {
            for (ReasonForUnreasonableRouteLinkAttr link : linkList) {
                if (link != null && link.geoList != null) {
                    points.addAll(link.geoList);
                }
            }
        }
        return points;
    }

    /** The level of the first link (0 without links). */
    public int getLinkLevel() {
        if (linkList == null || linkList.isEmpty() || linkList.get(0) == null) {
            return 0;
        }
        return linkList.get(0).linkLevel;
    }

    @Override
    public String toString() {
        return "ReasonIconParam{type=" + type + ", reasonID=" + reasonID + ", coorIndex=" + coorIndex
                + ", shapeOffset=" + shapeOffset + ", onRoute=" + oneTheRoute + ", routeId=" + routeId + "}";
    }
}
