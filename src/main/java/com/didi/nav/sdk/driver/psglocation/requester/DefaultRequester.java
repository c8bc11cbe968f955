package com.didi.nav.sdk.driver.psglocation.requester;

import android.content.Context;

import com.didi.nav.sdk.common.pb.reporting.HttpRpcBase;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didichuxing.foundation.codec.StringDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Requests the passengers' shared locations from the navigation server: the orders and passengers go up as
 * JSON, each passenger found in the answer gets its location.
 */
public class DefaultRequester extends HttpRpcBase implements Requester {

    private static final String TAG = "PsgLocRequester";
    static final String PSG_LOCATION_URL = "https://api.navmaps.example/navi/v1/driver/passenger/location/";

    public DefaultRequester(Context context) {
        super(context);
    }

    @Override
    public void request(final List<PassengerInfo> userInfoList, final Callback callback) {
        if (userInfoList == null || userInfoList.isEmpty()) {
            callback.onResult(null);
            return;
        }
        JSONArray passengers = new JSONArray();
        try {
            for (PassengerInfo info : userInfoList) {
                passengers.put(new JSONObject().put("order_id", info.getOrderId())
                        .put("passenger_id", info.getPassengerId()));
            }
        } catch (JSONException e) {
            callback.onResult(null);
            return;
        }
        byte[] body = passengers.toString().getBytes(StandardCharsets.UTF_8);
        HttpRpcRequest request = new HttpRpcRequest.Builder().setUrl(PSG_LOCATION_URL)
                .method(HttpMethod.POST, HttpBody.newInstance(MimeType.APPLICATION_JSON, body)).build();
        httpClient.newRpc(request).enqueue(new HttpRpc.Callback<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public void onSuccess(HttpRpcResponse response) {
                callback.onResult(parse(response, userInfoList));
            }

            @Override
            public void onFailure(HttpRpcRequest request, IOException e) {
                NavLog.log(TAG, "request passenger location failed: " + e);
                callback.onResult(null);
            }
        });
    }

    private static List<PassengerInfo> parse(HttpRpcResponse response, List<PassengerInfo> userInfoList) {
        try {
            if (!response.isSuccessful()) {
                NavLog.log(TAG, "request passenger location, http status " + response.getStatus());
                return null;
            }
            JSONObject json = new JSONObject(new StringDeserializer().deserialize(response.getEntity().getContent()));
            if (json.optInt("errno", -1) != 0) {
                NavLog.log(TAG, "request passenger location, errno " + json.optInt("errno", -1));
                return null;
            }
            JSONArray locations = json.optJSONArray("passengers");
            for (int i = 0; locations != null && i < locations.length(); i++) {
                JSONObject loc = locations.getJSONObject(i);
                for (PassengerInfo info : userInfoList) {
                    if (loc.optString("passenger_id").equals(info.getPassengerId())
                            && loc.optString("order_id").equals(info.getOrderId())) {
                        info.setLocation(loc.getDouble("lat"), loc.getDouble("lng"), loc.optLong("timestamp"));
                    }
                }
            }
            return userInfoList;
        } catch (IOException | JSONException e) {
            NavLog.log(TAG, "request passenger location, bad answer: " + e);
            return null;
        }
    }
}
