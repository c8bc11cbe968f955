/*
 * Static HTTP helper plus a network connectivity check. init must run first: it creates the HTTP
 * RPC client kept in shared static state, and isInitialized reports whether that succeeded.
 * postData builds a form-encoded POST with encoding headers, derives a call builder from the
 * shared client with 10-second connect and read timeouts and an interceptor, executes it
 * synchronously, and returns the response bytes or null. isMobileConnected inspects the active
 * network and does not use the client.
 */
package com.didi.sdk.walknavigationline.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.didi.map.nettransformation.UrlOkInterceptor;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;

public class NetUtil {
    private static HttpRpcClient rpcClient;
    private static boolean initialized;

    /**
     * Applied to both the connect and the read timeout of every postData call, 10000 ms each.
     */
    private static int timeoutMs = 10000;

    public interface ErrorCallback {
        void onError(int code, String msg);
    }

    /**
     * A second call replaces the client. initialized is set even if the factory yields null, which
     * is why isInitialized also checks rpcClient.
     */
    public static void init(Context context) {
        rpcClient = (HttpRpcClient) new RpcServiceFactory(context)
                .getRpcClient("http");

        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized && rpcClient != null;
    }

    public static byte[] postData(String requestUrl, byte[] requestData, ErrorCallback errorCb) throws IOException {
        try {
            HttpBody body = HttpBody.newInstance(
                    MimeType.parse("application/x-www-form-urlencoded"),
                    requestData);
            // requestData is sent unchanged; any compression matching the Content-Encoding header
            // must already be applied by the caller.
            HttpRpcRequest request = new HttpRpcRequest.Builder()
                    .setUrl(requestUrl)
                    .setMethod(HttpMethod.POST, body)
                    .addHeader("Content-Encoding", "gzip")
                    .addHeader("Encode-Version", "1.0")
                    .build();

            // Timeouts and the interceptor are set on a builder derived from the shared client
            // rather than on the client itself.
            HttpRpcClient.Builder call = rpcClient.newBuilder();
            call.setConnectTimeout(timeoutMs)
                    .setReadTimeout(timeoutMs)
                    .addInterceptor(new UrlOkInterceptor());
            HttpRpcResponse response = com.didi.map.certificateencryption.CertificateEncryptionHelper.configure(call)
                    .build()
                    .newRpc(request)
                    .execute();

            // A null response and a non-success status both end in a null return, so callers that
            // pass no errorCb cannot tell these cases apart.
            if (response == null) {
                return null;
            }
            if (response.isSuccessful()) {
                HttpEntity responseBody = response.getEntity();
                byte[] data = new ByteArrayDeserializer()
                        .deserialize(responseBody.getContent());
                // The entity is closed only after its content is read; if deserializing throws,
                // close is skipped and the error leaves through the catch below.
                responseBody.close();
                return data;
            } else if (errorCb != null) {
                errorCb.onError(response.getStatus(), response.getReason());
            }
        } catch (Throwable e) {
            // Every failure, including unchecked ones and a null rpcClient when init was never
            // called, surfaces as an IOException with the original cause attached.
            throw new IOException(e);
        }
        return null;
    }

    /**
     * Returns whether the active network is connected over Wi-Fi, cellular or Ethernet.
     */
    public static boolean isMobileConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) com.peltelin.driver.util.SystemServiceUtil
                .getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        boolean isConnected = false;
        // On API 23 and above, only the Wi-Fi, cellular and Ethernet transports of the active
        // network count as connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    isConnected = true;
                }
            } catch (Exception e) {
                // A failed lookup is logged and treated as not connected.
                WalkNavigationLog.logMessage("WalkNavigationNetUtil isMobileConnected exception: " + e.getMessage());
            }
        } else {
            // Older devices fall back to NetworkInfo, which accepts any connected network type,
            // not only the three checked above.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnected();
        }

        return isConnected;
    }
}
