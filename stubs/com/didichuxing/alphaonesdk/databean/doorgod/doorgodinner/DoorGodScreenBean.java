/* Stand-in for the alphaonesdk detector (outside SDK, native engine): screen (photo of a photo) check scores. */
package com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner;

public class DoorGodScreenBean {
    public float license_score;
    public float screen_score;
}
