package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

/** The weak-network grade the app's start sets up (DriverAppHolder: WeakNet.init with its probe host). */
@RunWith(RobolectricTestRunner.class)
public class WeakNetTest {

    @Test
    public void stalledCallsStartProbesAndOneRefusedProbeGradesTheNetworkWeak() throws Exception {
        RuntimeEnvironment.getApplication();
        Observer.INSTANCE.reset(); // no response times: the grade comes from the probes
        Thread.sleep(100);
        assertEquals(Type.UNKNOWN, NetQualityManager.INSTANCE.getDetector().getNetType());
        // the probe host resolves to a local port that answers and one that refuses
        DnsProvider.INSTANCE.setDns(host -> Arrays.asList(
                InetAddress.getByName("127.0.0.1"), InetAddress.getByName("127.0.0.2")));
        try (ServerSocket server = new ServerSocket()) {
            server.bind(new InetSocketAddress("127.0.0.1", 443));
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
            long start = SystemClock.uptimeMillis() - 5_000;
            for (int i = 1; i <= 3; i++) {
                WeakNet.INSTANCE.onCallStart(new CallRecord(i, start, -1));
            }
            Type type = Type.UNKNOWN;
            for (int i = 0; i < 100 && type == Type.UNKNOWN; i++) {
                Thread.sleep(100);
                type = NetQualityManager.INSTANCE.getDetector().getNetType();
            }
            assertEquals(Type.WEAK, type);
        }
    }

    @Test
    public void slowResponsesGradeTheNetworkWeakByTheirWeightedRtt() throws Exception {
        RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 3; i++) {
            WeakNet.INSTANCE.onRTT(new CallRecord(i, SystemClock.uptimeMillis(), 2_500));
        }
        // a response slower than the Observer's limit is left out
        WeakNet.INSTANCE.onRTT(new CallRecord(4, SystemClock.uptimeMillis(), 40_000));
        Type type = Type.UNKNOWN;
        for (int i = 0; i < 50 && type == Type.UNKNOWN; i++) {
            Thread.sleep(50);
            type = WeakNet.INSTANCE.getType();
        }
        assertEquals(Type.WEAK, type);
    }
}
