/*
 * Holds one pending safety check: its API code, JSON parameters, listener and response object.
 * When complete is called with a status code, it builds the matching result, stores it in the
 * response and hands the response to the listener.
 */
package com.xiaomi.security.xsof;

import com.xiaomi.security.xsof.internal.Response;
import com.xiaomi.security.xsof.internal.SafetyResult;
import com.xiaomi.security.xsof.internal.StatusCode;
import com.xiaomi.security.xsof.internal.safetydetect.BaseSafetyResult;
import com.xiaomi.security.xsof.internal.safetydetect.RiskAppResultImpl;
import com.xiaomi.security.xsof.internal.safetydetect.SimulatedTouchResultImpl;
import com.xiaomi.security.xsof.internal.safetydetect.TrustDeviceStatusResultImpl;

import org.json.JSONObject;

public final class DetectTask<TResult extends SafetyResult> {
    public int apiCode;

    public JSONObject params;

    public OnCompleteListener<Response<TResult>> callback;

    public final Response<TResult> response;

    public DetectTask(int apiCode, JSONObject params, OnCompleteListener<Response<TResult>> callback, Response<TResult> response) {
        this.apiCode = apiCode;
        this.params = params;
        this.callback = callback;
        this.response = response;
    }

    public final void complete(int statusCode) {
        // Nothing is delivered unless both a listener and a response are present.
        if (this.callback != null && this.response != null) {
            try {
                BaseSafetyResult result = null;
                StatusCode code = new StatusCode(statusCode);
                // Codes 10, 11 and 12 pick the trusted-device, risk-app and simulated-touch result
                // types; any other code leaves the result null, and that null is still stored and
                // delivered.
                switch(apiCode) {
                    case 10:
                        result = new TrustDeviceStatusResultImpl(null, code);
                        break;
                    case 11:
                        result = new RiskAppResultImpl(null, code);
                        break;
                    case 12:
                        result = new SimulatedTouchResultImpl(null, code);
                        break;
                    default:
                        break;
                }
                ((Response) this.response).setResult(result);
                this.callback.onComplete(this.response);
            } catch (Exception e) {
                // errors while delivering the result are ignored
            }
        }
    }
}
