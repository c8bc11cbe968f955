/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.json;

import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficEventKey;

import java.util.ArrayList;

/** A traffic answer: either its raw json body (with its charset) or the events already parsed. */
public class TrafficResponse {
    public byte[] body;
    public String charset = "UTF-8";
    public ArrayList<TrafficEvent> events;
    public ArrayList<TrafficEventKey> trafficTimes;
}
