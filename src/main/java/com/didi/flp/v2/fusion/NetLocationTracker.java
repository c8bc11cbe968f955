package com.didi.flp.v2.fusion;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟踪新到的网络定位点：虚拟路网因它重建后，对最近一分钟的 GPS 点重新计算发射、转移与维特比代价
 */
public class NetLocationTracker {
    private long lastPickedTs = -1L;

    /** The newest network location not handled yet, or null. */
    public NetLocation pickLocation(List<NetLocation> centers) {
        NetLocation newest = null;
        for (NetLocation n : centers) {
            if (n.tsIsValid() && n.getTimeStamp() > lastPickedTs
                    && (newest == null || n.getTimeStamp() > newest.getTimeStamp())) {
                newest = n;
            }
        }
        if (newest != null) {
            lastPickedTs = newest.getTimeStamp();
        }
        return newest;
    }

    public void attachNetLocation(List<GPSInternalWrapper> gps, Map<String, VirtualLink> links, NetLocation netLocation) {
        // like the fusion's own pass, a point is scored against the one before it
        for (int i = 1; i < gps.size(); i++) {
            GPSInternalWrapper g = gps.get(i);
            if (netLocation.getTimeStamp() - g.timeStamp > 60) {
                continue;
            }
            g.obsMatrix.clear();
            g.transMatrix.clear();
            g.viterbi.clear();
            Map<String, VirtualLink> cur = linksAround(links, g.timeStamp);
            Map<String, VirtualLink> pre = linksAround(links, gps.get(i - 1).timeStamp);
            if (!pre.isEmpty() && !cur.isEmpty()) {
                MapMatcher.computeTransMatrix(gps, pre, cur, i);
            }
            MapMatcher.computeObsMatrix(gps, cur, i);
            MapMatcher.computeViterbi(gps, i);
        }
    }

    private static Map<String, VirtualLink> linksAround(Map<String, VirtualLink> links, long timeStamp) {
        Map<String, VirtualLink> result = new HashMap<>();
        for (Map.Entry<String, VirtualLink> entry : links.entrySet()) {
            if (Math.abs(timeStamp - entry.getValue().timeStamp) < 60) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
