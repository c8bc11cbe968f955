package com.didi.flp.utils;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.LinkGeoPointGcj;
import com.didi.flp.data_structure.LocationWithQuality;
import com.didi.flp.data_structure.Point2Link;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.data_structure.WifiMinDistWrapper;

/**
 * 经纬度几何：距离（米）、方位角（度，正北顺时针，两点重合时为 -1）、角度差、偏移、投影，
 * 以及路网形点与瓦片
 */
public class GeoUtils {
    private static final double EARTH_RADIUS = 6378137.0;
    private static final int TILE_ZOOM = 15;

    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    public static double bearing(double lon1, double lat1, double lon2, double lat2) {
        if (lon1 == lon2 && lat1 == lat2) {
            return -1;
        }
        double[] d = toMeters(lon1, lat1, lon2, lat2);
        double deg = Math.toDegrees(Math.atan2(d[0], d[1]));
        return deg < 0 ? deg + 360 : deg;
    }

    /** Absolute difference of two directions, 0..180. */
    public static double angleDiff(double a, double b) {
        double d = Math.abs(a - b) % 360;
        return d > 180 ? 360 - d : d;
    }

    /** Turn from a to b, -180..180 (clockwise positive). */
    public static double signedAngleDiff(double a, double b) {
        double d = (b - a) % 360;
        if (d > 180) d -= 360;
        if (d <= -180) d += 360;
        return d;
    }

    public static double angleDelta(double a, double b) {
        return signedAngleDiff(a, b);
    }

    public static double angleBetween(double a, double b) {
        return angleDiff(a, b);
    }

    public static double addAngle(double a, double delta) {
        double r = (a + delta) % 360;
        return r < 0 ? r + 360 : r;
    }

    /** The point dx metres east and dy metres north of (lon, lat). */
    public static double[] offsetPoint(double lon, double lat, double dx, double dy) {
        double dLat = Math.toDegrees(dy / EARTH_RADIUS);
        double dLon = Math.toDegrees(dx / (EARTH_RADIUS * Math.cos(Math.toRadians(lat))));
        return new double[]{lon + dLon, lat + dLat};
    }

    /** Projection of p on the line through 1 and 2. */
    public static double[] projectOntoLine(double lon1, double lat1, double lon2, double lat2, double lon, double lat) {
        double t = projectionRatio(lon1, lat1, lon2, lat2, lon, lat);
        return new double[]{lon1 + t * (lon2 - lon1), lat1 + t * (lat2 - lat1)};
    }

    /** Projection of p on the segment 1-2 (clamped to its ends). */
    public static double[] projectOntoSegment(double lon1, double lat1, double lon2, double lat2, double lon, double lat) {
        double t = Math.max(0, Math.min(1, projectionRatio(lon1, lat1, lon2, lat2, lon, lat)));
        return new double[]{lon1 + t * (lon2 - lon1), lat1 + t * (lat2 - lat1)};
    }

    /** Whether the point projects inside the virtual link. */
    public static boolean matchesLink(GPSInternalWrapper gps, VirtualLink link) {
        double t = projectionRatio(link.sNode.getLon(), link.sNode.getLat(), link.eNode.getLon(), link.eNode.getLat(),
                gps.lon, gps.lat);
        return t >= 0 && t <= 1;
    }

    /** The point's projection on the virtual link, or the point itself when it projects outside the link. */
    public static double[] projectOnLink(GPSInternalWrapper gps, VirtualLink link) {
        if (link == null || !matchesLink(gps, link)) {
            return new double[]{gps.lon, gps.lat};
        }
        return projectOntoLine(link.sNode.getLon(), link.sNode.getLat(), link.eNode.getLon(), link.eNode.getLat(),
                gps.lon, gps.lat);
    }

    /** Road-network shape point to the fixes' lon, lat (both GCJ02). */
    public static double[] convertCoordinate(double lon, double lat) {
        return new double[]{lon, lat};
    }

    /** Nearest shape segment of the link to the point. */
    public static Point2Link projectToLink(LinkBrief link, GPSInternalWrapper gps) {
        Point2Link result = new Point2Link();
        int count = Math.min(link.geoPreLinkCnt, link.geoPreLink.length);
        float along = 0f;
        for (int i = 0; i + 1 < count; i++) {
            double[] s = convertCoordinate(link.geoPreLink[i].lon, link.geoPreLink[i].lat);
            double[] e = convertCoordinate(link.geoPreLink[i + 1].lon, link.geoPreLink[i + 1].lat);
            double t = projectionRatio(s[0], s[1], e[0], e[1], gps.lon, gps.lat);
            double[] p = projectOntoSegment(s[0], s[1], e[0], e[1], gps.lon, gps.lat);
            float dist = (float) distance(p[0], p[1], gps.lon, gps.lat);
            if (dist < result.minDistGps) {
                result.minDistGps = dist;
                result.closeProjLon = p[0];
                result.closeProjLat = p[1];
                result.closeIndex = i;
                result.lineDirection = (float) bearing(s[0], s[1], e[0], e[1]);
                result.notVertical = t < 0 || t > 1;
                result.distOfClosedIndex = along;
                result.distFraction = (float) distance(s[0], s[1], p[0], p[1]);
            }
            along += (float) distance(s[0], s[1], e[0], e[1]);
        }
        return result;
    }

    /** Tiles (x0, y0, x1, y1 at zoom 15) that cover radius metres around the point; null off the map. */
    public static int[] getTileIndices(double lon, double lat, double radius, String coordType) {
        if (Math.abs(lat) > 85 || Math.abs(lon) > 180) {
            return null;
        }
        double[] sw = offsetPoint(lon, lat, -radius, -radius);
        double[] ne = offsetPoint(lon, lat, radius, radius);
        return new int[]{tileX(sw[0]), tileY(ne[1]), tileX(ne[0]), tileY(sw[1])};
    }

    /** Tiles (x0, y0, x1, y1) that cover radius metres around the point; null off the map. */
    public static int[] getSearchRect(double lon, double lat, double radius, String coordType) {
        return getTileIndices(lon, lat, radius, coordType);
    }

    /** Nearest shape segment of the link to the point: distance, projection and the segment's ends. */
    public static WifiMinDistWrapper minDistToLink(double lon, double lat, LinkBrief link) {
        WifiMinDistWrapper result = new WifiMinDistWrapper();
        int count = Math.min(link.geoPreLinkCnt, link.geoPreLink.length);
        for (int i = 0; i + 1 < count; i++) {
            LinkGeoPointGcj s = link.geoPreLink[i];
            LinkGeoPointGcj e = link.geoPreLink[i + 1];
            double[] p = projectOntoSegment(s.lon, s.lat, e.lon, e.lat, lon, lat);
            float dist = (float) distance(p[0], p[1], lon, lat);
            if (dist < result.dist) {
                result.dist = dist;
                result.projLon = p[0];
                result.projLat = p[1];
                result.startPorj = s;
                result.endProj = e;
            }
        }
        return result;
    }

    /** Whether the point projects inside one of the link's shape segments. */
    public static boolean isOnLink(LinkBrief link, LocationWithQuality location) {
        int count = Math.min(link.geoPreLinkCnt, link.geoPreLink.length);
        for (int i = 0; i + 1 < count; i++) {
            double t = projectionRatio(link.geoPreLink[i].lon, link.geoPreLink[i].lat,
                    link.geoPreLink[i + 1].lon, link.geoPreLink[i + 1].lat, location.lon, location.lat);
            if (t >= 0 && t <= 1) {
                return true;
            }
        }
        return false;
    }

    /** Metres from point p to the line through 1 and 2. */
    public static double pointToLineDistance(double lon1, double lat1, double lon2, double lat2, double lon, double lat) {
        double[] p = projectOntoLine(lon1, lat1, lon2, lat2, lon, lat);
        return distance(p[0], p[1], lon, lat);
    }

    /** Projection of p on the line through 1 and 2. */
    public static double[] projectPoint(double lon1, double lat1, double lon2, double lat2, double lon, double lat) {
        return projectOntoLine(lon1, lat1, lon2, lat2, lon, lat);
    }

    /** Turn from direction a to direction b, -180..180. */
    public static double angleChange(double a, double b) {
        return signedAngleDiff(a, b);
    }

    private static int tileX(double lon) {
        return (int) Math.floor((lon + 180) / 360 * (1 << TILE_ZOOM));
    }

    private static int tileY(double lat) {
        double rad = Math.toRadians(lat);
        return (int) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * (1 << TILE_ZOOM));
    }

    private static double projectionRatio(double lon1, double lat1, double lon2, double lat2, double lon, double lat) {
        double[] seg = toMeters(lon1, lat1, lon2, lat2);
        double[] pt = toMeters(lon1, lat1, lon, lat);
        double len2 = seg[0] * seg[0] + seg[1] * seg[1];
        return len2 == 0 ? 0 : (pt[0] * seg[0] + pt[1] * seg[1]) / len2;
    }

    /** East and north metres from point 1 to point 2 (local plane). */
    private static double[] toMeters(double lon1, double lat1, double lon2, double lat2) {
        double x = Math.toRadians(lon2 - lon1) * EARTH_RADIUS * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1) * EARTH_RADIUS;
        return new double[]{x, y};
    }
}
