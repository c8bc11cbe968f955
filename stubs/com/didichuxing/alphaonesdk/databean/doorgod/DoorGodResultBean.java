/* Stand-in for the alphaonesdk detector (outside SDK, native engine): the door-god model's output for one frame. */
package com.didichuxing.alphaonesdk.databean.doorgod;

import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodOutLookBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodQualityBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodScreenBean;

public class DoorGodResultBean {
    public DoorGodDetectBean[] detection_result;
    public DoorGodQualityBean quality_result;
    public DoorGodScreenBean screen_result;
    public DoorGodOutLookBean outLook_result;
}
