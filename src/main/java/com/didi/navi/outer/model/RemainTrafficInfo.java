/*
 * Remaining distance and congestion summary with a validity flag; a new instance starts reset,
 * with zeros and valid false.
 */
package com.didi.navi.outer.model;

public class RemainTrafficInfo {

    public long remainDistance;
    public int jamLength;
    public int jamCount;
    public boolean valid;

    public RemainTrafficInfo() {
        reset();
    }

    /**
     * Copy constructor; a null source leaves the Java defaults, which match the reset state of
     * zeros and false.
     */
    public RemainTrafficInfo(RemainTrafficInfo other) {
        if (other != null) {
            this.remainDistance = other.remainDistance;
            this.jamCount = other.jamCount;
            this.jamLength = other.jamLength;
            this.valid = other.valid;
        }
    }

    public void reset() {
        this.remainDistance = 0;
        this.jamLength = 0;
        this.jamCount = 0;
        this.valid = false;
    }

    public String toString() {
        return "RemainTrafficInfo{ " + this.remainDistance + "," + this.jamLength + "," + this.jamCount + "," + this.valid + "}";
    }
}
