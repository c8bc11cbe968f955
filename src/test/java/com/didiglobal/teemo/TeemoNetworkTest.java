package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Teemo's network monitor follows the default network: type, VPN and HTTP proxy. Teemo.init (the app's start) starts
 * it once per process, on the first Application of the test run; the test starts it as Teemo.init does on this one.
 */
@RunWith(RobolectricTestRunner.class)
public class TeemoNetworkTest {

    @Test
    public void networkChangeReportsTypeVpnAndProxy() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<String> events = new ArrayList<>();
        Teemo.NetListener listener = new TeemoListener(events);
        Teemo.addNetListener(listener); // a plain listener: no ordering needed
        NetworkMonitor.INSTANCE.start(app, event -> {
            listener.onChange(event);
            return Unit.INSTANCE;
        });

        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        LinkProperties link = new LinkProperties();
        link.setHttpProxy(ProxyInfo.buildDirectProxy("proxy.local", 8080));
        Network network = cm.getActiveNetwork();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLinkPropertiesChanged(network, link);
            callback.onCapabilitiesChanged(network, caps);
        }
        Teemo.removeListener(listener);

        assertEquals(Teemo.TYPE_WIFI, Teemo.netType());
        assertEquals("1", Teemo.vpn());
        assertEquals("proxy.local:8080", Teemo.httpProxy());
        assertEquals(1, events.size());
        assertEquals("WIFI vpn=1 proxy=proxy.local:8080", events.get(0));
    }

    private static final class TeemoListener implements Teemo.NetListener {
        private final List<String> events;

        TeemoListener(List<String> events) {
            this.events = events;
        }

        @Override
        public void onChange(Teemo.NetEvent state) {
            events.add(state.getNewType() + " vpn=" + state.getVpn() + " proxy=" + state.getHttpProxy());
        }
    }
}
