/*
 * Splits a route line into Items, each covering point indexes startIndex to endIndex with an
 * integer status. The offset ratios mark where a span begins or ends inside a segment rather than
 * at a point.
 */
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class LineStatus {

    /**
     * Public and mutable; starts empty, and callers add Items directly.
     */
    public List<Item> items = new ArrayList<>();

    public LineStatus() {}

    public static class Item {
        /**
         * 点index
         */
        public int startIndex;

        public int endIndex;
        /**
         * 如果是在段中间切开，这元素就有值
         */
        public int startShapeOffsetRatio;

        /**
         * 如果是在段中间切开，这元素就有值
         */
        public int endShapeOffsetRatio;

        /**
         * Integer status code for the span; its values are not defined here.
         */
        public int status;

        public Item(int startIndex, int endIndex, int startShapeOffsetRatio,
                    int endShapeOffsetRatio, int status) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startShapeOffsetRatio = startShapeOffsetRatio;
            this.endShapeOffsetRatio = endShapeOffsetRatio;
            this.status = status;
        }
    }
}
