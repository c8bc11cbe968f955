/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): sends passport requests as JSON to
 * passport.rideapp.example/passport/login/v5/<api> (the host override applies, NetConfigManager.wrapUrl) and
 * hands the answer, read as the callback's response type, to the callback on the main thread.
 */
package com.didi.unifylogin.base.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetConfigManager;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginModel {
    private static final String PASSPORT_URL = "passport.rideapp.example/passport/login/v5/";
    private static final LoginModel INSTANCE = new LoginModel();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static LoginModel getService(Context context) {
        return INSTANCE;
    }

    public <T extends BaseResponse> void send(BaseParam param, LoginServiceCallback<T> callback) {
        Request request = new Request.Builder()
                .url(NetConfigManager.wrapUrl(PASSPORT_URL + param.api))
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), gson.toJson(param)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T answer = gson.fromJson(response.body().string(), responseType(callback));
                    if (answer == null) {
                        throw new IOException("empty answer");
                    }
                    main.post(() -> callback.onSuccess(answer));
                } catch (IOException | JsonParseException e) {
                    IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> callback.onFailure(failure));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** T of the callback's LoginServiceCallback<T> super-class. */
    private static Type responseType(LoginServiceCallback<?> callback) {
        for (Class<?> c = callback.getClass(); c != Object.class; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == LoginServiceCallback.class) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
        }
        return BaseResponse.class;
    }
}
