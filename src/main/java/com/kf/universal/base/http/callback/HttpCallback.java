/*
 * Turns an RpcService result into a typed PayServiceCallback result. onSuccess casts the payload
 * to BaseResponse and passes it to handleResponse. There, errno 0 sends the data JSON, parsed into
 * responseClass, to onSuccess, and any other errno goes to onFail with the server's errno and
 * errmsg. Transport failures, unparsable data and any exception on the way become Error(-1) with
 * the localized network-failure text. A null callback means results are only logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

/**
 * Http callback base on http service, it can parse data into specific data model
 */
public class HttpCallback<T> implements RpcService.Callback {

    private static final String TAG = "HttpCallback";

    private final PayServiceCallback<T> callback;
    private final Class<T> responseClass;
    private final Context context;
    /**
     * Only appears in log lines; it starts empty.
     */
    private String requestTag = "";

    @Override
    public void onSuccess(Object data) {
        // The cast sits outside handleResponse's try block, so a payload that is not a
        // BaseResponse throws here rather than reaching onFail.
        handleResponse((BaseResponse) data);
    }

    public HttpCallback(Context context, Class<T> responseClass, PayServiceCallback<T> callback) {
        this.responseClass = responseClass;
        this.context = context;
        this.callback = callback;
    }

    public void handleResponse(BaseResponse baseResponse) {
        try {
            if (baseResponse.errno == 0) {
                JsonElement jsonData = baseResponse.data;
                // Null data falls back to an empty JSON object, so the parse still has input to
                // build a model from.
                String data = "{}";
                if (jsonData != null) {
                    data = jsonData.toString();
                }
                LogUtil.d(TAG, "success [" + requestTag + "] : " + data);
                if (callback != null) {
                    T model = JsonUtil.objectFromJson(data, responseClass);
                    if (model != null) {
                        callback.onSuccess(model);
                    } else {
                        callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestTag + "] : " + baseResponse.errno + " - " + baseResponse.errmsg);
                if (callback != null) {
                    callback.onFail(new Error(baseResponse.errno, baseResponse.errmsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + requestTag + "] : " + e.getMessage());
        if (callback != null) {
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }
}
