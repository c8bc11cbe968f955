package com.didi.map.outer.model;

/** A traffic block on a route, handed to the map for drawing: its id, type and start/end points on the route. */
public class OutBlockInfo {
    public long blockId;
    public int blockType;
    public Point startPoint;
    public Point endPoint;

    /** A point on the route: its position, the index of the route point before it and where it lies past that. */
    public static class Point {
        public LatLng point;
        public int coorIndex;
        public float offsetRate;
        public int shapeOffset;

        @Override
        public String toString() {
            return "Point{" + point + ", coorIndex=" + coorIndex + ", offsetRate=" + offsetRate + ", shapeOffset=" + shapeOffset + "}";
        }
    }

    @Override
    public String toString() {
        return "OutBlockInfo{blockId=" + blockId + ", blockType=" + blockType + ", start=" + startPoint + ", end=" + endPoint + "}";
    }
}
