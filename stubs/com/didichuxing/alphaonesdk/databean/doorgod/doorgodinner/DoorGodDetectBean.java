/* Stand-in for the alphaonesdk detector (outside SDK, native engine): one detected object, its label, confidence and box. */
package com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner;

public class DoorGodDetectBean {
    public int label;
    public float prob;
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
