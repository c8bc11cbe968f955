/* Stand-in for the map SDK's certificate-pinning helper (outside SDK): the app's hosts are placeholders here,
 * so no certificate is pinned and the client builder is handed back as it is. */
package com.didi.map.certificateencryption;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public final class CertificateEncryptionHelper {

    private CertificateEncryptionHelper() {
    }

    public static HttpRpcClient.Builder configure(HttpRpcClient.Builder builder) {
        return builder;
    }
}
