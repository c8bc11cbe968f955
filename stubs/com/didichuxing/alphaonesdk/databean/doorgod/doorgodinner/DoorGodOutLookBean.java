/* Stand-in for the alphaonesdk detector (outside SDK, native engine): car outlook probabilities (door closed, dark). */
package com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner;

public class DoorGodOutLookBean {
    public float prob_closedoor;
    public float prob_dark;
}
