package com.didi.nav.sdk.driver.net;

import android.content.Context;
import android.net.Uri;

import com.didi.nav.sdk.common.pb.reporting.HttpRpcBase;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.DriverRoute.DriverRouteData;
import com.didichuxing.foundation.codec.ByteArrayDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.callback.RpcCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The route server's driver API: asks for the illegal-parking data around the driver's recent track (the common
 * params in the query, the track and order in a JSON body) and hands the answer to the caller as DriverRouteData.
 */
public class DriverApi extends HttpRpcBase {
    private static final String TAG = "DriverApi";
    static final String ILLEGAL_STOP_URL = "https://api.navmaps.example/navi/v1/driver/illegalstop/";

    private static volatile DriverApi instance;

    private DriverApi(Context context) {
        super(context);
    }

    public static DriverApi getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverApi.class) {
                if (instance == null) {
                    instance = new DriverApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void send(Map<String, Object> params, Map<String, Object> bodies, final RpcCallback<DriverRouteData> callback) {
        Uri.Builder url = Uri.parse(ILLEGAL_STOP_URL).buildUpon();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            url.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        byte[] body = new JSONObject(bodies).toString().getBytes(StandardCharsets.UTF_8);
        HttpRpcRequest.Builder rpcBuilder = new HttpRpcRequest.Builder();
        rpcBuilder.setUrl(url.build().toString())
                .method(HttpMethod.POST, HttpBody.newInstance(MimeType.APPLICATION_JSON, body));
        httpClient.newRpc(rpcBuilder.build()).enqueue(new HttpRpc.Callback() {
            @Override
            public void onSuccess(Object response) {
                DriverRouteData data;
                try {
                    byte[] res = new ByteArrayDeserializer().deserialize(((HttpRpcResponse) response).getEntity().getContent());
                    data = parse(new String(res, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    NavLog.log(TAG, "illegal stop answer unreadable: " + e);
                    callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(Object request, IOException e) {
                NavLog.log(TAG, "illegal stop request failed: " + e);
                callback.onFailure(e);
            }
        });
    }

    /** {"errno":0,"search_id":"...","out_park_line":"{...}"}; null when the server reports an error. */
    static DriverRouteData parse(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        if (obj.optInt("errno", 0) != 0) {
            return null;
        }
        DriverRouteData data = new DriverRouteData();
        data.mSearchId = obj.optString("search_id", null);
        data.mOutParkLine = obj.optString("out_park_line", null);
        return data;
    }
}
