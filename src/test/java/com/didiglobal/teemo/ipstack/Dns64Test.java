package com.didiglobal.teemo.ipstack;

import static org.junit.Assert.assertEquals;

import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** NAT64 mapping as DNS64 (started by the app's start, configured by its Apollo toggle) does it. */
@RunWith(RobolectricTestRunner.class)
public class Dns64Test {

    private static LinkProperties ipv6OnlyLink() throws Exception {
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("2001:db8::5"), 64));
        link.addDnsServer(InetAddress.getByName("2001:db8::53"));
        link.setNat64Prefix(new IpPrefix(InetAddress.getByName("64:ff9b::"), 96));
        return link;
    }

    private static void enable() {
        Map<String, Object> params = new HashMap<>();
        params.put("ref_local_ips", 1);
        params.put("ref_dns_servers", 1);
        params.put("ref_nat64_prefix", 1);
        Apollo.setToggle("teemo_dns64", true, params);
        Config2.INSTANCE.parseApollo("teemo_dns64");
    }

    @Test
    public void ipv4AddressMapsThroughTheNetworksNat64Prefix() throws Exception {
        RuntimeEnvironment.getApplication();
        enable();
        DNS64Utils.INSTANCE.update(ipv6OnlyLink());

        List<InetAddress> mapped = DNS64.INSTANCE.tryMap(
                Collections.singletonList(InetAddress.getByName("192.0.2.33")));

        assertEquals(InetAddress.getByName("64:ff9b::c000:221"), mapped.get(0));
        List<String> msg = DNS64.INSTANCE.getMsg();
        assertEquals("1,1,1,1,1,1,1,64:ff9b::,1", msg.get(0));
        assertEquals("[64:ff9b:0:0:0:0:c000:221]", msg.get(2));
    }

    @Test
    public void networkWithAnIpv4AddressIsNotMapped() throws Exception {
        RuntimeEnvironment.getApplication();
        enable();
        LinkProperties link = ipv6OnlyLink();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("10.0.0.7"), 24));
        DNS64Utils.INSTANCE.update(link);

        InetAddress v4 = InetAddress.getByName("192.0.2.33");
        assertEquals(v4, DNS64.INSTANCE.tryMap(Collections.singletonList(v4)).get(0));
    }

    @Test
    public void onlyTheCheckedSignalsDecideIpv6Only() throws Exception {
        RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("ref_local_ips", 1);
        params.put("ref_nat64_prefix", 1);
        Apollo.setToggle("teemo_dns64", true, params);
        Config2.INSTANCE.parseApollo("teemo_dns64");
        // the DNS server is not checked: an IPv4 one does not stop the mapping
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("2001:db8::5"), 64));
        link.addDnsServer(InetAddress.getByName("10.0.0.53"));
        link.setNat64Prefix(new IpPrefix(InetAddress.getByName("64:ff9b::"), 96));
        DNS64Utils.INSTANCE.update(link);

        List<InetAddress> mapped = DNS64.INSTANCE.tryMap(
                Collections.singletonList(InetAddress.getByName("198.51.100.1")));
        assertEquals(InetAddress.getByName("64:ff9b::c633:6401"), mapped.get(0));
    }
}
