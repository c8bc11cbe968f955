package com.didi.safety.onesdk.biometric;

import org.json.JSONObject;

/**
 * Result handed to BiometricAuthCallback: a code, a message and an optional JSON payload.
 */
public class CheckBiometricAuthenticateResult {
    public int code;
    public String message;
    public JSONObject result;

    public CheckBiometricAuthenticateResult() {

    }
}
