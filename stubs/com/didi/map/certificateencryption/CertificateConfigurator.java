/* Stand-in for the map SDK's certificate pinning (outside SDK): no certificates are pinned in this build, the
 * client builder is handed back as it is. */
package com.didi.map.certificateencryption;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public class CertificateConfigurator {
    public static HttpRpcClient.Builder configure(HttpRpcClient.Builder builder) {
        return builder;
    }
}
