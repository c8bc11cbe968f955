/* Stand-in for the alphaonesdk detector (outside SDK, native engine): the result of one preview frame. */
package com.didichuxing.alphaonesdk.databean;

import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;

public class DetectResultBean {
    public DoorGodResultBean doorGodResultBean;
    public DiFaceResultBean diFaceResultBean;
}
