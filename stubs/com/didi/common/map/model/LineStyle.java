/* Stand-in for the vendor-neutral map SDK's model (outside SDK): written from its callers. */
package com.didi.common.map.model;

/** How a line is drawn; a line may be coloured by segments. */
public class LineStyle {
    /** A stretch of a line (point indexes from..to) drawn in one colour. */
    public static class ColorSegment {
        public int from;
        public int to;
        public int color;
    }
}
