/*
 * Holds one static HeaderProvider that returns a header map; each setProvider call overwrites the
 * last one, and null clears it.
 */
package com.didi.payment.base.bridge;

import java.util.HashMap;

public class HeaderHost {

    public interface HeaderProvider {

        HashMap<String, String> getHeaders();

    }

    private static HeaderProvider provider;

    public static HeaderProvider getProvider() {
        return provider;
    }

    public static void setProvider(HeaderProvider provider) {
        HeaderHost.provider = provider;
    }

}
