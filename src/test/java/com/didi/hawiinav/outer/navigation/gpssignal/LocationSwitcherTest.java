package com.didi.hawiinav.outer.navigation.gpssignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.hawiinav.core.engine.RouteIndexInfo;
import com.didi.hawiinav.outer.model.NavStatus;
import com.didi.hawiinav.outer.navigation.NavEngine;
import com.didi.hawiinav.outer.navigation.NavRouteInfo;
import com.didi.navi.outer.navigation.NavLocation;
import com.didichuxing.apollo.sdk.Apollo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fixes and signal flags move the switcher between normal, tunnel (VDR) and GPS-weak states. */
@RunWith(RobolectricTestRunner.class)
public class LocationSwitcherTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Integer> switches = new ArrayList<>();

    @After
    public void tearDown() {
        Apollo.setToggle("hawaii_navi_vdr_low", false, null);
    }

    @Test
    public void vdrFixesEnterTunnelAfterDebounce() {
        LocationSwitcher switcher = new LocationSwitcher(new Engine(), new Player(), switches::add);

        switcher.updateLocation(fix("gps"));
        assertEquals(LocationSwitcher.STATE_NORMAL, switcher.getCurrentState());
        assertTrue(calls.contains("signalCheck:true"));

        // five VDR fixes reach the threshold; the switch waits out the 3 s debounce
        for (int i = 0; i < 5; i++) {
            switcher.updateLocation(fix("flp_gps"));
        }
        assertEquals(LocationSwitcher.STATE_NORMAL, switcher.getCurrentState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LocationSwitcher.STATE_TUNNEL, switcher.getCurrentState());
        assertTrue(calls.contains("smartLocation"));
        assertEquals("tip:1:卫星导航信号弱，示例地图智能定位已开启", calls.get(calls.size() - 1));
    }

    @Test
    public void gpsWeakWinsOverLongTunnel() {
        LocationSwitcher switcher = new LocationSwitcher(new Engine(), new Player(), switches::add);

        switcher.setInTunnel100(true);
        assertEquals(LocationSwitcher.STATE_TUNNEL_100, switcher.getCurrentState());

        switcher.setGpsWeak(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LocationSwitcher.STATE_GPS_WEAK, switcher.getCurrentState());
        assertEquals("tip:2:卫星导航信号弱，请谨慎驾驶", calls.get(calls.size() - 3));
        assertTrue(calls.contains("clearVoice"));
    }

    @Test
    public void stableVdrFixesEnterVdrLowWhenTheToggleIsOn() {
        Apollo.setToggle("hawaii_navi_vdr_low", true, Collections.singletonMap("stable_confidence", 60));

        // a weak fix between confident ones starts the count again
        LocationSwitcher interrupted = new LocationSwitcher(new Engine(), new Player(), switches::add);
        for (int confidence : new int[] {80, 80, 80, 80, 40, 80, 80, 80, 80}) {
            interrupted.updateLocation(vdrFix(confidence));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LocationSwitcher.STATE_NORMAL, interrupted.getCurrentState());

        LocationSwitcher switcher = new LocationSwitcher(new Engine(), new Player(), switches::add);
        for (int i = 0; i < 5; i++) {
            switcher.updateLocation(vdrFix(80));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LocationSwitcher.STATE_VDR_LOW, switcher.getCurrentState());
        assertEquals(Integer.valueOf(LocationSwitcher.STATE_VDR_LOW), switches.get(switches.size() - 1));
        assertTrue(calls.contains("locState:2"));
        assertEquals("voice:卫星导航信号弱，小鹿地图智能定位已开启", calls.get(calls.size() - 1));
    }

    @Test
    public void aFixBeforeTheNavStatusIsKnownEntersTheNormalState() {
        Player noStatusYet = new Player() {
            @Override
            public NavStatus getNavStatus() { return null; }
        };
        LocationSwitcher switcher = new LocationSwitcher(new Engine(), noStatusYet, switches::add);

        switcher.updateLocation(fix("gps"));

        assertEquals(LocationSwitcher.STATE_NORMAL, switcher.getCurrentState());
        assertTrue(calls.contains("signalCheck:true"));
    }

    private static NavLocation vdrFix(int confidence) {
        NavLocation location = fix("flp_vdr");
        location.setVdrConfidence(confidence);
        return location;
    }

    private static NavLocation fix(String provider) {
        NavLocation location = new NavLocation();
        location.provider = provider;
        return location;
    }

    private class Engine implements NavEngine {
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void setTunnelMode(boolean tunnel) { calls.add("tunnel:" + tunnel); }
        public void setLocationState(int state) { calls.add("locState:" + state); }
        public void setVdrMatchEnabled(boolean enabled) { calls.add("vdrMatch:" + enabled); }
        public void startSmartLocation() { calls.add("smartLocation"); }
        public void showTip(int type, String text, int durationSec) { calls.add("tip:" + type + ":" + text); }
        public void setWarningEnabled(boolean enabled) { calls.add("warning:" + enabled); }
        public void setSignalCheckEnabled(boolean enabled) { calls.add("signalCheck:" + enabled); }
        public void setCheckMode(int mode) { calls.add("checkMode:" + mode); }
        public void setGpsSource(boolean gps) { calls.add("gpsSource:" + gps); }
    }

    private class Player implements NavRouteInfo {
        public com.didi.navi.outer.json.DriverRouteParams getDriverRouteParams() { return null; }
        private final NavStatus status = new NavStatus();

        Player() {
            status.setLocationSource(1);
        }

        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public NavStatus getNavStatus() { return status; }
        public void playVoice(int type, String text, int durationSec) { calls.add("voice:" + text); }
        public void clearVoice(int type) { calls.add("clearVoice"); }
        public void setVdrActive(boolean active) { calls.add("vdrActive:" + active); }
        public long getRouteId() { return 0; }
        public java.util.List<com.didi.map.outer.model.LatLng> getGeoPoints() { return null; }
        public HashMap<Long, RouteIndexInfo> getLinkMap() { return null; }
        public boolean isRefresh() { return false; }
    }
}
