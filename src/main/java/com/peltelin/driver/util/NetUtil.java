package com.peltelin.driver.util;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;

/** Network addresses as text and bytes. */
public final class NetUtil {
    private NetUtil() {
    }

    /** The address as text, without an IPv6 scope ("%wlan0"); null for no address. */
    public static String hostAddress(InetAddress address) {
        if (address == null) {
            return null;
        }
        String host = address.getHostAddress();
        int scope = host.indexOf('%');
        return scope < 0 ? host : host.substring(0, scope);
    }

    /**
     * The address in its shortest text form: dotted IPv4, or IPv6 in lower case with the longest run of two or
     * more zero groups written as "::" (RFC 5952), so "64:ff9b::c000:aa" rather than "64:ff9b:0:0:0:0:c000:aa".
     */
    public static String toAddressString(InetAddress address) {
        if (!(address instanceof Inet6Address)) {
            return hostAddress(address);
        }
        byte[] bytes = address.getAddress();
        int[] groups = new int[8];
        for (int i = 0; i < 8; i++) {
            groups[i] = ((bytes[2 * i] & 0xff) << 8) | (bytes[2 * i + 1] & 0xff);
        }
        int bestStart = -1;
        int bestLength = 1;
        for (int i = 0; i < 8; ) {
            int j = i;
            while (j < 8 && groups[j] == 0) {
                j++;
            }
            if (j - i > bestLength) {
                bestStart = i;
                bestLength = j - i;
            }
            i = j == i ? i + 1 : j;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i == bestStart) {
                text.append("::");
                i += bestLength - 1;
                continue;
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) != ':') {
                text.append(':');
            }
            text.append(Integer.toHexString(groups[i]));
        }
        return text.toString();
    }

    /** Four bytes of the address: an IPv4 address whole, the IPv4 address that ends an IPv6 one (NAT64). */
    public static byte[] getAddressBytes(InetAddress address) {
        byte[] bytes = address.getAddress();
        return bytes.length == 4 ? bytes : Arrays.copyOfRange(bytes, bytes.length - 4, bytes.length);
    }
}
