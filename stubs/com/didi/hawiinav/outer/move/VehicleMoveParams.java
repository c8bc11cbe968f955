/* Stand-in for the navigation SDK's vehicle-move detector parameters (outside SDK). */
package com.didi.hawiinav.outer.move;

public class VehicleMoveParams {
    /** How many recent GPS points the detector looks at. */
    private int count = 10;
    /** How many of them must be valid (accurate enough) for a judgement. */
    private int validCnt = 8;
    /** How many of the valid points must be moving for the vehicle to count as moving. */
    private int moveValidCnt = 3;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValidCnt() {
        return validCnt;
    }

    public void setValidCnt(int validCnt) {
        this.validCnt = validCnt;
    }

    public int getMoveValidCnt() {
        return moveValidCnt;
    }

    public void setMoveValidCnt(int moveValidCnt) {
        this.moveValidCnt = moveValidCnt;
    }
}
