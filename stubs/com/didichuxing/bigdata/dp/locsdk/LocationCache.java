/* Stand-in for the location SDK's recent-fix cache (outside SDK): the location manager's last known fixes, each new
 * one kept in a bounded list when asked for. */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class LocationCache {
    private static final int MAX = 50;
    private static final LocationCache INSTANCE = new LocationCache();
    private final LinkedList<DIDILocation> recent = new LinkedList<>();

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    /** The newest {@code count} fixes, oldest first. */
    public synchronized List<DIDILocation> getRecentLocations(int count) {
        Context context = HWContextProvider.getContext();
        DIDILocation last = context == null ? null : DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (last != null && (recent.isEmpty() || recent.getLast().getTime() != last.getTime())) {
            recent.addLast(last);
            if (recent.size() > MAX) {
                recent.removeFirst();
            }
        }
        int from = Math.max(0, recent.size() - count);
        return new ArrayList<>(recent.subList(from, recent.size()));
    }
}
