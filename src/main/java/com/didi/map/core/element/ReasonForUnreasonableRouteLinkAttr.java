/*
 * Plain data holder for one route link: its id, level and list of Mercator points, with a toString
 * that prints all three.
 */
package com.didi.map.core.element;

import com.didi.map.outer.model.MercatorPoint;

import java.util.List;

public class ReasonForUnreasonableRouteLinkAttr {
    public List<MercatorPoint> geoList;

    public long linkId;

    public int linkLevel;

    @Override
    public String toString() {
        return "ReasonForUnreasonableRouteLink{"
                + "linkId=" + linkId
                + ", linkLevel=" + linkLevel
                + ", geoPoints=" + geoList
                + '}';
    }
}
