package com.didiglobal.teemo.ipstack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.IpPrefix;
import android.net.LinkProperties;

import com.sdk.poibase.IdGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/** The address rules that IPv6-only detection and trace ids rest on (com.peltelin.driver.util.NetUtil). */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {
    @Test
    public void systemNat64PrefixIsTakenInItsShortForm() throws Exception {
        LinkProperties link = new LinkProperties();
        link.setNat64Prefix(new IpPrefix(InetAddress.getByName("64:ff9b::"), 96));
        Nat64PrefixUtil util = new Nat64PrefixUtil();

        assertTrue(util.isIPv6Only(link));
        assertEquals("64:ff9b::", util.getPrefix());
        assertEquals(Nat64PrefixUtil.Source.System, util.getSource());
    }

    @Test
    public void traceIdStartsWithTheIpv4Bytes() throws Exception {
        assertTrue(IdGenerator.generate(InetAddress.getByName("10.0.0.1")).startsWith("0a000001"));
        // a NAT64 address carries the IPv4 address in its last four bytes
        assertTrue(IdGenerator.generate(InetAddress.getByName("64:ff9b::c0a8:102")).startsWith("c0a80102"));
    }
}
